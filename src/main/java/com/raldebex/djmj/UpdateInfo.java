/*
 * Splits the trimmed line on whitespace. A missing part or a non-numeric code throws, and
 * UpdateTask catches it.
 */
package com.raldebex.djmj;

/**
 * What the update setting offers: its one line is "versionCode apkUrl".
 */
final class UpdateInfo {
    final int versionCode;
    final String url;
    UpdateInfo(String line) {
        String[] parts = line.trim().split("\\s+");
        versionCode = Integer.parseInt(parts[0]);
        url = parts[1];
    }
}

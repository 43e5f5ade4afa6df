/*
 * Renders the launched screen to a PNG and names its view, with the NATIVE graphics mode so that
 * draw produces real pixels.
 */
package com.raldebex.djmj;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the program: Robolectric, its host, launches fhmjActivity on an 800x480 landscape screen,
 * then the window is saved as target/screen.png and the screen shown is printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends ActivityTestBase {
    @Test
    public void start() throws Exception {
        // Idling first lets pending layout finish, so the decor view has its final size for the
        // bitmap.
        idle();
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
        System.out.println("Screen shown: " + shown().getClass().getSimpleName());
    }
}

// Stand-in for the online table's server, which cannot be had here: it only seats four players.
// A message is 129 chars, a command and four 32-char fields. 'j' + name takes the first free seat
// and answers 'n' + the four names; 'f' frees the seat. java -cp target/classes tableserver.TableServer 6000
package tableserver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public final class TableServer implements Runnable {
    static final String[] names = {"", "", "", ""};
    final Socket socket;

    TableServer(Socket s) {
        socket = s;
    }

    public static void main(String[] args) throws IOException {
        serve(new ServerSocket(Integer.parseInt(args[0])));
    }

    public static void serve(ServerSocket server) throws IOException {
        while (true)
            new Thread(new TableServer(server.accept())).start();
    }

    @Override
    public void run() {
        int seat = -1;
        try (DataInputStream in = new DataInputStream(socket.getInputStream());
             DataOutputStream out = new DataOutputStream(socket.getOutputStream())) {
            char[] msg = new char[129];
            while (true) {
                for (int n = 0; n < 129; n++)
                    msg[n] = in.readChar();
                synchronized (names) {
                    if (msg[0] == 'j' && seat < 0) {
                        for (int n = 3; n >= 0; n--)
                            if (names[n].isEmpty()) seat = n;
                        if (seat >= 0) names[seat] = new String(msg, 1, 32).trim();
                        out.writeChars(String.format("n%-32s%-32s%-32s%-32s", (Object[]) names));
                    } else if (msg[0] == 'f' && seat >= 0) {
                        names[seat] = "";
                        seat = -1;
                    }
                }
            }
        } catch (IOException gone) {
        }
    }
}

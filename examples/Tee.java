import com.brasanex.util.io.MultiplexingOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Copies standard input to standard output and to the file named as the first argument. */
public class Tee {
    public static void main(String[] args) throws Exception {
        OutputStream out = new MultiplexingOutputStream(
            new OutputStream[] { System.out, new FileOutputStream(args[0]) });
        byte[] buf = new byte[8192];
        for (int n; (n = System.in.read(buf)) > 0; )
            out.write(buf, 0, n);
        out.close();
    }
}

/*
 * Converts a C source file into an HTML page. The parser builds a tree headed by a MainNode,
 * printAll writes it, and the closing body and html tags are added here after the tree.
 */
package drarario;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Spusteni: java -jar drarario.jar vstup.c vystup.html
 */
public class Main {
    public static void main(String[] args) {
        // Both the input and the output path are required; any further arguments are ignored.
        if (args.length < 2) {
            System.out.println("Pouziti: java -jar drarario.jar vstup.c vystup.html");
            System.exit(1);
        }
        MainNode program = new Parser(new File(args[0])).program();
        try {
            BufferedWriter out = new BufferedWriter(new FileWriter(args[1]));
            program.printAll(out);
            out.write("</body>");
            out.newLine();
            out.write("</html>");
            out.newLine();
            out.close();
        } catch(IOException e) {
            System.out.println("Chyba zapisu");
            System.exit(1);
        }
    }
}

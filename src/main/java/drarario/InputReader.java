/*
 * Reads a source file one character at a time. It tracks line and column for error messages and
 * echoes each character it reads to standard output. One character of pushback is kept in c and
 * un.
 */
package drarario;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class InputReader {

    private BufferedReader in;
    private int radek;
    private int sloupec;

    private int c;
    private boolean un;

    public InputReader(File file) {
	try {
	    in = new BufferedReader(new FileReader(file));
	} catch (IOException e) {
	    System.out.println("Nelze otevrit soubor " + file);
	    System.exit(1);
	}
	sloupec = 1;
	radek = 1;
    }

    public String getPos() {
	return "" + radek + ", " + sloupec;
    }

    public int read() {
	if (un) {
	    un = false;
	    return c;
	} else {
	    try {
		c = in.read();
		// The column is raised before the newline check, so after '\n' it resets to 1 on the new
		// line. End of stream (-1) also raises it.
		sloupec++;
		if (c == '\n') {
		    radek++;
		    sloupec = 1;
		}
		un = false;
		if(c>=0) {
		    System.out.print((char) c);
		}
		return c;
	    } catch (IOException e) {
		System.out.println("Chyba cteni souboru");
		System.exit(1);
		return -1;
	    }
	}
    }

    /**
     * Only one character is held, so a second unget before read replaces the first.
     */
    public void unget(int c) {
	this.c = c;
	un = true;
    }
}

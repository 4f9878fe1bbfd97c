/*
 * Marks a source line break by writing an HTML <br /> plus a real newline, so the output keeps the
 * source's line structure.
 */
package drarario;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * NewLine
 */
public class NewLine extends Node {
    protected void print(BufferedWriter out) {
	try {
	    out.write("<br />");
	    out.newLine();
	} catch(IOException e) {
	    System.out.println("Chyba zapisu");
	    System.exit(1);
	}
    }
}

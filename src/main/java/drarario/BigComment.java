package drarario;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Velkykomentar.
 */
public class BigComment extends Node {

    private String com;

    public BigComment(String comment) {
	com = comment;
    }

    protected void print(BufferedWriter out) {
	try {
	    out.write("<div class=\"comment\">" + "/*" + com
		      + "</div>");
	    out.newLine();
	} catch (IOException e) {
	    System.out.println("Chyba zapisu");
	    System.exit(1);
	}
    }
}

/*
 * Prints an if statement: bold keyword, condition in parentheses, the body, and an else branch
 * only when setElse supplied one.
 */
package drarario;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * if.
 */
public class KeyIf extends Node {
    private Node podm;
    private Node prikaz;
    private Node elseprikaz;


    public KeyIf(Node podm, Node prikaz) {
	this.podm = podm;
	this.prikaz = prikaz;
    }

    public void setElse(Node prikaz) {
	elseprikaz = prikaz;
    }

    protected void print(BufferedWriter out) {
	try {
	    out.write("<strong>if</strong>( ");
	    // Condition and body must be non-null; only the else branch is optional.
	    podm.printAll(out);
	    out.write(" ) ");
	    prikaz.printAll(out);
	    if(elseprikaz != null) {
		out.write("<strong>else</strong> ");
		elseprikaz.printAll(out);
	    }
	} catch(IOException e) {
	    System.out.println("Chyba zapisu");
	    System.exit(1);
	}
    }
}

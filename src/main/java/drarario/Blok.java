/*
 * Represents a braced block. Its statements are chained into one list and printed inside a
 * blockquote between { and }, with no newline after the closing brace.
 */
package drarario;

import java.io.BufferedWriter;
import java.io.IOException;

public class Blok extends Node {
    private Node inner;

    /**
     * The first node becomes the head, and later ones are appended to its chain through addNode,
     * so the order of calls is the output order.
     */
    public void addInner(Node node) {
	if (inner != null) {
	    inner.addNode(node);
	} else {
	    inner = node;
	}
    }

    protected void    print(BufferedWriter out) {
	try {
	    out.write(" {");
	    out.newLine();
	    out.write("<blockquote>");
	    out.newLine();
	    // An empty block, {}, has no inner node.
	    if (inner != null)
		inner.printAll(out);
	    out.write("</blockquote>");
	    out.newLine();
	    out.write("}");
	} catch (IOException e) {
	    System.out.println("Chyba zapisu");
	    System.exit(1);
	}
    }
}

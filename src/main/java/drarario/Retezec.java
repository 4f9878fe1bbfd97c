/*
 * Holds a string literal's text, opening quote included, and writes it inside an HTML span with
 * class str.
 */
package drarario;

import java.io.BufferedWriter;
import java.io.IOException;

public class Retezec extends Node {

	private String str;
	
	public Retezec( String string ) {
		super();
		this.str = string;
	}

	@Override
	protected void print(BufferedWriter out) {
		try {
			out.write( "<span class=\"str\">" + str + "</span>" );
		} catch (IOException e) {
			System.out.println( "Chyba zapisu" );
			System.exit( 1 );
		}
	}

}

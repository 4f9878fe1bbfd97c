/*
 * Holds one parsed # directive and writes it as an HTML div with class preprocesor: the keyword,
 * then either an Ident followed by its remaining text or plain text alone.
 */
package drarario;

import java.io.BufferedWriter;
import java.io.IOException;

public class Preprocesor extends Node {

	private String kw;
	private String what;
	private String append;
	private Ident i;
	
	public Preprocesor() {
		super();
	}

	public void setKw( String keyWord ) {
		this.kw = keyWord;
	}

	public void setIdent( Ident ident ) {
		this.i = ident;
	}

	public void setWhat( String what ) {
		this.what = what;
	}

	public void setAppend( String append ) {
		this.append = append;
	}
	
	@Override
	protected void print(BufferedWriter out) {
		try {
			out.write( "<div class=\"preprocesor\">" ); // Nastavenie divu pre preprocesor
			out.write( "#" );
			out.write( kw + " " );
			// The Ident is set only for a define with a non-blank remainder; append then holds
			// that remainder and what stays unset.
			if( i != null ) {
				i.print( out );
				out.write( append );
			}
			else
				out.write( what );
			out.write( "</div>" );
			out.newLine();
			
		} catch ( IOException e ) {
			System.out.println( "Chyba zapisu" );
			System.exit( 1 );
		}
	}

}

package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Image;

/**
 * Colours, random numbers, screen scaling and resource loading shared by all game objects.
 */
public abstract class GraphicsUtil
{

	public static final int COLOR_BLACK = 0x000000;

	public static final int COLOR_WHITE = 0xFFFFFF;

	public static final int COLOR_GRAY = 0x808080;

	public static final int COLOR_DARK_GRAY = 0x404040;

	public static final int COLOR_DARK_RED = 0x800000;

	// Marks "no colour" where a colour is optional
	public static final int COLOR_MAGENTA = 0xFF00FF;

	/**
	 * Null here; it must be set before randomInt is called.
	 */
	public static Random random;

	/** A number from 0 to n - 1. */
	public static int randomInt( int n )
	{
		// n must be positive.
		return random.nextInt( n );
	}

	/** v thousandths of the screen width. */
	public static int scaleX( int v )
	{
		// Integer division rounds down: a width of 240 with v 500 gives 120.
		return GameContext.game.screenWidth * v / 1000;
	}

	/** v thousandths of the screen height. */
	public static int scaleY( int v )
	{
		return GameContext.game.screenHeight * v / 1000;
	}

	public static int rgb( int r, int g, int b )
	{
		// Each part must be 0 to 255, or it spills into its neighbour. For example, rgb(255, 0, 0)
		// gives 0xFF0000.
		return ( r << 16 ) | ( g << 8 ) | b;
	}

	public static Image loadImage( String name )
	{
		try
		{
			// The leading slash makes the name a path from the root of the jar.
			return Image.createImage( "/" + name );
		}
		catch( IOException ex )
		{
			throw new RuntimeException( "image " + name + ": " + ex );
		}
	}

	public static Image loadMdevImage( String name )
	{
		return loadImage( name );
	}

	/** The UTF-8 text of a jar resource. */
	public static String readText( String name )
	{
		InputStream in = GraphicsUtil.class.getResourceAsStream( "/" + name );
		if( in == null )
		{
			throw new RuntimeException( "text " + name + " not found" );
		}
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[ 512 ];
			int n;
			// Stops when read returns -1 at the end, and also on a read of 0.
			while( ( n = in.read( buffer ) ) > 0 )
			{
				out.write( buffer, 0, n );
			}
			in.close();
			// Decoded only after all bytes are in, so a multi-byte character is never split
			// between two buffers.
			return new String( out.toByteArray(), "UTF-8" );
		}
		catch( IOException ex )
		{
			throw new RuntimeException( "text " + name + ": " + ex );
		}
	}

}

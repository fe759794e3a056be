package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Sound player: loads sounds from the jar and loops one at a time. With no audio device a load
 * gives null and playing it does nothing, so the game runs on silently.
 */
public final class ResourceLoader
{

	public Player playing;

	public Player load( String name )
	{
		try
		{
			InputStream in = getClass().getResourceAsStream( "/" + name );
			// Every sound is opened as WAV.
			Player p = Manager.createPlayer( in, "audio/x-wav" );
			// Realized here, so a bad sound fails now and load returns null.
			p.realize();
			return p;
		}
		catch( Exception ex )
		{
			System.out.println( "no sound " + name + ": " + ex );
			return null;
		}
	}

	/** Loops p, stopping the one that played; does nothing while p already plays. */
	public void play( Player p )
	{
		// The same player is not restarted.
		if( p == null || p == playing )
		{
			return;
		}
		stop();
		// Kept even when the start fails, so a sound that can't play is not tried every frame
		playing = p;
		try
		{
			// A loop count of -1 loops without end.
			p.setLoopCount( -1 );
			p.start();
		}
		catch( Exception ex )
		{
			System.out.println( "sound not played: " + ex );
		}
	}

	public void stop()
	{
		if( playing == null )
		{
			return;
		}
		try
		{
			playing.stop();
		}
		catch( Exception ex )
		{
			System.out.println( "sound not stopped: " + ex );
		}
		// Cleared even when the stop failed.
		playing = null;
	}

}

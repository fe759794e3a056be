package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The saved records: a ranking board of six names and scores for each difficulty, best first.
 * scores0 has a seventh slot that keeps the music flag, 1 on and 0 off.
 */
public final class MenuState
{

	public static final String STORE = "records";

	public String[] names0;

	public String[] names1;

	public String[] names2;

	public int[] scores0;

	public int[] scores1;

	public int[] scores2;

	/** Defaults, then what the record store holds if one was saved. */
	public void init()
	{
		names0 = new String[ 6 ];
		names1 = new String[ 6 ];
		names2 = new String[ 6 ];
		scores0 = new int[ 7 ];
		scores1 = new int[ 6 ];
		scores2 = new int[ 6 ];
		for( int i = 0; i < 6; i++ )
		{
			// Empty places get this name and a score of 0.
			names0[ i ] = "---";
			names1[ i ] = "---";
			names2[ i ] = "---";
		}
		// Music is on until a save says otherwise.
		scores0[ 6 ] = 1;

		try
		{
			RecordStore rs = RecordStore.openRecordStore( STORE, true );
			if( rs.getNumRecords() > 0 )
			{
				// One record holds everything. Record 1 is the id of the first record added to a
				// new store.
				DataInputStream in = new DataInputStream( new ByteArrayInputStream( rs.getRecord( 1 ) ) );
				read( in, names0, scores0 );
				read( in, names1, scores1 );
				read( in, names2, scores2 );
				// Reads must follow the order that save() writes in.
				scores0[ 6 ] = in.readInt();
			}
			rs.closeRecordStore();
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}

		// One option turns both sound and music
		Settings.musicOn = scores0[ 6 ] == 1;
		Settings.soundOn = Settings.musicOn;
	}

	public void save()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream( bytes );
			write( out, names0, scores0 );
			write( out, names1, scores1 );
			write( out, names2, scores2 );
			out.writeInt( scores0[ 6 ] );
			byte[] data = bytes.toByteArray();

			RecordStore rs = RecordStore.openRecordStore( STORE, true );
			// The first save adds record 1; later saves overwrite it.
			if( rs.getNumRecords() > 0 )
			{
				rs.setRecord( 1, data, 0, data.length );
			}
			else
			{
				rs.addRecord( data, 0, data.length );
			}
			rs.closeRecordStore();
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}
	}

	/** As each game starts: the score goes back to 0. */
	public void reset()
	{
		Settings.score = 0;
	}

	private static void read( DataInputStream in, String[] names, int[] scores ) throws Exception
	{
		for( int i = 0; i < 6; i++ )
		{
			names[ i ] = in.readUTF();
			scores[ i ] = in.readInt();
		}
	}

	private static void write( DataOutputStream out, String[] names, int[] scores ) throws Exception
	{
		for( int i = 0; i < 6; i++ )
		{
			out.writeUTF( names[ i ] );
			out.writeInt( scores[ i ] );
		}
	}

}

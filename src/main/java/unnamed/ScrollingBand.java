/*
 * A sprite that holds text wrapped into lines. Each key press, until done, asks the subclass's
 * spawnNext to show the next line, and done is reported once spawnNext returns true.
 */
package unnamed;

/**
 * Text split into lines by TextWrapper; each key pressed triggers spawnNext for the next line.
 */
public abstract class ScrollingBand extends Sprite
{

	public int count;

	public CharFont gridInfo;

	public LineSet[] segments;

	public int stepsPerCell;

	public int index;

	public boolean done;

	public abstract boolean spawnNext( int i );

	public final void dispose()
	{
		for( int i = 0; i < segments.length; i++ )
		{
			segments[ i ].dispose();
			segments[ i ] = null;
		}
	}

	public final boolean onUpdate( int delta )
	{
		if( game.anyKeyPressed() && !done )
		{
			done = spawnNext( index + 1 );
			game.clearAnyKey();
		}

		return done;
	}

	public int maxWidth = 0;

	public ScrollingBand( String bandText, CharFont config, int size, int width )
	{
		this.width = size;
		gridInfo = config;
		// The width argument is a margin taken from both sides, so size 200 and width 10 pass 180
		// to the wrapper.
		segments = TextWrapper.wrap( bandText, '|', '^', config, size - width * 2 );
		count = segments.length;
		stepsPerCell = config.getHeight();

		for( int i = 0; i < count; i++ )
		{
			// maxWidth is the largest cell count times the font height.
			maxWidth = Math.max( maxWidth, segments[ i ].cellCount * stepsPerCell );
		}
		done = false;
	}

}

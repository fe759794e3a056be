/*
 * A sprite whose image is a sheet of equal-sized frames. loadSheet cuts it into a grid of columns
 * by rows, and buildFrames lists the cells row by row. onUpdate turns elapsed time into a frame
 * index, looping or stopping at the last frame. drawFrame clips to one cell and draws the whole
 * sheet shifted so only that cell shows.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SpriteAnimation extends Sprite
{

	public int columns;

	public int rows;

	public int frameTime;

	public int currentFrame;

	public Vector frames;

	public int frameCount;

	public int elapsed;

	public int loopStart;

	public boolean finished;

	public boolean looping;

	public final void dispose()
	{
		super.dispose();

		frames.removeAllElements();
		frames = null;
	}

	public final void addFrame( int col, int row )
	{
		frames.addElement( new Frame( col, row ) );
		frameCount = frames.size();
	}

	public final void clearFrames()
	{
		frameCount = 0;
		frames.removeAllElements();
	}

	public final void buildFrames()
	{
		clearFrames();

		for( int y = 0; y < rows; y++ )
		{
			for( int x = 0; x < columns; x++ )
			{
				addFrame( x, y );
			}
		}
	}

	public final void draw( Graphics g )
	{
		// Positions are stored scaled up, so they are divided by game.fixedPointOne before drawing.
		drawAt( g, x / game.fixedPointOne, y / game.fixedPointOne );
	}

	public void drawAt( Graphics g, int x, int y )
	{
		drawFrame( g, x, y, currentFrame );
	}

	private void drawFrame( Graphics g, int x, int y, int index )
	{
		x += anchorX;
		y += anchorY;

		// draws the required frame
		int saveX = x;
		int saveY = y;

		Frame p = ( Frame )frames.elementAt( index );

		// flipX and flipY are reused as the cell's pixel offset in the sheet; column 2 of 32 px
		// frames gives 64.
		flipX = p.col * width;
		flipY = p.row * height;

		game.drawRegion( g, x, y, width, height );

		// ajusta as coordenadas da area util do grafico param exibir
		// apenas o recorte (clip) da mesma
		g.drawImage( image, saveX - flipX, saveY - flipY, 20 );

		game.resetClip( g );
	}

	public final boolean onUpdate( int delta )
	{
		elapsed += delta;

		// count the frames whose time has passed
		int frames = 0;
		// Whole frameTime periods become frame steps and the remainder is kept; frameTime 100 with
		// elapsed 250 steps 2 frames and keeps 50. A frameTime of 0 never advances.
		if( frameTime > 0 )
		{
			while( elapsed > frameTime )
			{
				frames++;
				elapsed -= frameTime;
			}

			frames += currentFrame;
			if( frames >= frameCount )
			{
				if( looping )
				{
					// Wraps past the end into loopStart..frameCount-1; e.g. 8 frames, loopStart 0
					// and a target of 10 gives frame 2.
					frames = loopStart + ( frames - loopStart ) % ( frameCount - loopStart );
				}
				else
				{
					// A non-looping animation stays on its last frame and reports finished from
					// then on.
					frames = frameCount - 1;
					finished = true;
				}
			}

			currentFrame = frames;
		}

		return finished;
	}

	private void loadSheet( Image image, int frameWidth, int frameHeight )
	{
		this.image = image;

		frameCount = 0;
		looping = false;

		this.width = frameWidth;
		this.height = frameHeight;
		// Partial cells at the sheet's edge are dropped; a 100 px wide sheet of 32 px frames gives
		// 3 columns.
		columns = this.image.getWidth() / frameWidth;
		rows = this.image.getHeight() / frameHeight;

		buildFrames();
	}

	public SpriteAnimation( String name, int width, int height )
	{
		frameTime = 0;
		currentFrame = 0;
		frames = new Vector();
		frameCount = 0;
		finished = false;
		elapsed = 0;
		loopStart = 0;
		looping = false;
		columns = 0;
		rows = 0;

		loadSheet( GraphicsUtil.loadImage( name ), width, height );
	}

	public SpriteAnimation()
	{
		frameTime = 0;
		currentFrame = 0;
		frames = new Vector();
		frameCount = 0;
		finished = false;
		elapsed = 0;
		loopStart = 0;
		looping = false;
		columns = 0;
		rows = 0;
	}

}

/*
 * Renders the game offscreen at 800 by 600 for 90 frames, then checks the frog has come to rest
 * and reads single pixels to check body, ground and eye colours. Key presses are fed to
 * Game.keyPressed directly, W twice to widen and restore the eye, then space to start a jump. A
 * pixel is located by mapping a point in the frog's or the world's coordinates through the fixed
 * orthographic window onto the surface.
 */
package GalvaTec;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.nio.FloatBuffer;

import javax.swing.JPanel;

import org.junit.Test;

import com.jogamp.common.nio.Buffers;
import com.jogamp.opengl.GL;
import com.jogamp.opengl.GLAutoDrawable;
import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.GLDrawableFactory;
import com.jogamp.opengl.GLProfile;

public class GameTest {

    @Test
    public void frogLandsOnTheGroundAndWidensItsEye() throws Exception {
        GLProfile profile = GLProfile.get( GLProfile.GL2 );
        // No window is needed, and the game is added only as a GL listener, never as a key
        // listener.
        GLAutoDrawable drawable = GLDrawableFactory.getFactory( profile )
            .createOffscreenAutoDrawable( null, new GLCapabilities( profile ), null, 800, 600 );
        Game game = new Game();
        drawable.addGLEventListener( game );
        // Game times its updates by the wall clock, so the sleeps give the frog real seconds to
        // settle.
        for( int i = 0; i < 90; i++ ){
            drawable.display();
            Thread.sleep( 16 );
        }
        // landed, and the ground check would have dropped it again were no foot on the ground
        assertFalse( game.frog.isJumping() || game.frog.isFalling() );
        assertColour( MyCoolGameObject.COL_BODY, drawable, game, 0, 0 );
        // null means the point is already in world coordinates.
        assertColour( Game.COL_GROUND, drawable, null, -1.8, -1.4 );
        assertColour( MyCoolGameObject.COL_BLACK, drawable, game, 0.15, 0.14 ); // pupil
        assertColour( MyCoolGameObject.COL_WHITE, drawable, game, 0.225, 0.14 ); // eye beside the pupil
        game.keyPressed( key( KeyEvent.VK_W ) );
        assertColour( MyCoolGameObject.COL_BLACK, drawable, game, 0.225, 0.14 );
        game.keyPressed( key( KeyEvent.VK_W ) );
        assertColour( MyCoolGameObject.COL_WHITE, drawable, game, 0.225, 0.14 );
        game.keyPressed( key( KeyEvent.VK_SPACE ) );
        assertTrue( game.frog.isJumping() );
    }

    private static KeyEvent key( int code ){
        // A KeyEvent needs some source component; the panel is never shown.
        return new KeyEvent( new JPanel(), KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED );
    }

    // draws a frame and checks the colour at a point in the frog's coordinates, or the world's
    private static void assertColour( double[] colour, GLAutoDrawable drawable, Game game, double x, double y ){
        double[] p = { x, y, 1 };
        // Frog-relative points follow the frog wherever it has landed.
        if( game != null ) p = MathUtil.multiply( game.frog.getGlobalMatrix(), p );
        // GL pixel rows count up from the bottom, so y is not flipped; the ground point (-1.8,
        // -1.4) gives pixel (40, 20).
        int px = (int)( (p[0] - Game.LEFT)/(Game.RIGHT - Game.LEFT)*drawable.getSurfaceWidth() );
        int py = (int)( (p[1] - Game.BOTTOM)/(Game.TOP - Game.BOTTOM)*drawable.getSurfaceHeight() );
        FloatBuffer rgb = Buffers.newDirectFloatBuffer( 3 );
        // The read is queued to run after the listeners' display within the next frame, so it sees
        // the latest key state.
        drawable.invoke( true, d -> {
            d.getGL().glReadPixels( px, py, 1, 1, GL.GL_RGB, GL.GL_FLOAT, rgb );
            return true;
        } );
        for( int i = 0; i < 3; i++ ){
            // Only RGB is compared, each channel within 0.01.
            assertEquals( colour[i], rgb.get( i ), 0.01 );
        }
    }
}

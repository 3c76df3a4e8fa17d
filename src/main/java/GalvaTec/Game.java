/*
 * Builds a scene of a ground polygon and a frog under the shared ROOT and runs it in a window
 * through a JOGL canvas that an animator redraws about 60 times a second. Each display call first
 * updates every object in GameObject.ALL_OBJECTS with the seconds since the previous frame, then
 * tests the frog's feet against the ground to land or drop it, and only then clears to the sky
 * colour and draws the scene graph from ROOT. Key presses and releases go straight to the frog.
 */
package GalvaTec;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.GLAutoDrawable;
import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.GLEventListener;
import com.jogamp.opengl.GLProfile;
import com.jogamp.opengl.awt.GLCanvas;
import com.jogamp.opengl.util.FPSAnimator;

/**
 * The start of the game: a window with the ground and a frog that
 * jumps on it, steered by the keys.
 *
 */
public class Game extends KeyAdapter implements GLEventListener {

    // the world window that is always in view
    static final double LEFT = -2, RIGHT = 2, BOTTOM = -1.5, TOP = 1.5;

    /**
     * RGBA colours from 0 to 1, also read by the tests to check rendered pixels.
     */
    static final double[] COL_GROUND = {0.5,0.35,0.1,1};
    static final double[] COL_SKY = {0.6,0.8,1,1};

    PolygonalGameObject ground;
    /**
     * Package-private, and the tests read it directly.
     */
    MyCoolGameObject frog;
    /**
     * Both toggles are kept here and pushed to the frog on each change, so the frog is always
     * handed the new value rather than asked to flip its own.
     */
    private boolean paused;
    private boolean wideEyed;
    /**
     * Wall-clock milliseconds of the previous frame, first set in init.
     */
    private long lastTime;

    // builds the scene: the ground across the view and the frog a little above it
    public Game(){
        // A rectangle as x,y pairs spanning the full width from y = -1 down to BOTTOM; its top
        // edge at y = -1 is the surface the feet are tested against.
        double[] groundPoints = { LEFT,-1, LEFT,BOTTOM, RIGHT,BOTTOM, RIGHT,-1 };
        // A child of ROOT, so these points are already world coordinates.
        ground = new PolygonalGameObject( GameObject.ROOT, groundPoints, COL_GROUND, MyCoolGameObject.COL_LINE );
        frog = new MyCoolGameObject();
        frog.translate( 0, -0.4 );
    }

    public static void main( String[] args ){
        // The GL2 profile is needed for the fixed-function matrix calls used in reshape and draw.
        GLCanvas canvas = new GLCanvas( new GLCapabilities( GLProfile.get( GLProfile.GL2 ) ) );
        Game game = new Game();
        canvas.addGLEventListener( game );
        canvas.addKeyListener( game );
        JFrame frame = new JFrame( "Frog" );
        frame.add( canvas );
        frame.setSize( 800, 600 );
        frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
        frame.setVisible( true );
        // Without focus the canvas receives no key events.
        canvas.requestFocusInWindow();
        new FPSAnimator( canvas, 60 ).start();
    }

    @Override
    public void init( GLAutoDrawable drawable ){
        // Alpha is forced to 1, ignoring COL_SKY[3].
        drawable.getGL().getGL2().glClearColor( (float)COL_SKY[0], (float)COL_SKY[1], (float)COL_SKY[2], 1 );
        lastTime = System.currentTimeMillis();
    }

    @Override
    public void reshape( GLAutoDrawable drawable, int x, int y, int width, int height ){
        GL2 gl = drawable.getGL().getGL2();
        gl.glMatrixMode( GL2.GL_PROJECTION );
        gl.glLoadIdentity();
        // The view always shows the fixed 4 by 3 world window, stretched to the canvas, so shapes
        // keep their proportions only at a 4:3 size such as 800 by 600.
        gl.glOrtho( LEFT, RIGHT, BOTTOM, TOP, -1, 1 );
        // Later loads and pushes act on the modelview matrix.
        gl.glMatrixMode( GL2.GL_MODELVIEW );
    }

    @Override
    public void display( GLAutoDrawable drawable ){
        long now = System.currentTimeMillis();
        for( GameObject object : GameObject.ALL_OBJECTS ){
            // The same now and lastTime serve every object, so all advance by one step; a 16 ms
            // gap gives 0.016.
            object.update( (now - lastTime)/1000.0 );
        }
        lastTime = now;
        // Runs after the updates so it sees where the frog has just moved, and before drawing so a
        // landing shows in this frame.
        checkGround();
        GL2 gl = drawable.getGL().getGL2();
        gl.glClear( GL2.GL_COLOR_BUFFER_BIT );
        // draw pushes and pops around each object, so resetting once per frame is enough.
        gl.glLoadIdentity();
        GameObject.ROOT.draw( gl );
    }

    // lands the frog when a foot touches the ground, and drops it
    // when it stands on nothing
    private void checkGround(){
        double[] feet = frog.getFeet();
        boolean touching = false;
        for( int i = 0; i < feet.length; i += 2 ){
            // Any one foot inside the ground counts; each foot is passed as a world point {x, y,
            // 1}.
            touching |= ground.collides( new double[]{ feet[i], feet[i+1], 1 } );
        }
        // Landing only ends a fall, so a foot touching on the way up does not cut a jump short.
        if( touching && frog.isFalling() ){
            frog.land();
        }else if( !touching && !frog.isJumping() && !frog.isFalling() ){
            frog.fall();
        }
    }

    @Override
    public void dispose( GLAutoDrawable drawable ){
    }

    @Override
    public void keyPressed( KeyEvent e ){
        // Keys other than these are ignored.
        switch( e.getKeyCode() ){
            case KeyEvent.VK_LEFT: frog.leftOn(); break;
            case KeyEvent.VK_RIGHT: frog.rightOn(); break;
            case KeyEvent.VK_SPACE: frog.jump(); break;
            case KeyEvent.VK_P: paused = !paused; frog.setPaused( paused ); break;
            case KeyEvent.VK_W: wideEyed = !wideEyed; frog.setWideEyed( wideEyed ); break;
        }
    }

    @Override
    public void keyReleased( KeyEvent e ){
        // Only the arrows act on release; space, P and W act on press alone.
        switch( e.getKeyCode() ){
            case KeyEvent.VK_LEFT: frog.leftOff(); break;
            case KeyEvent.VK_RIGHT: frog.rightOff(); break;
        }
    }
}

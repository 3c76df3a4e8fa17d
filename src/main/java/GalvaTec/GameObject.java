package GalvaTec;

import java.util.ArrayList;
import java.util.List;

import com.jogamp.opengl.GL2;

/**
 * A game object in the scene graph.
 * Its position, rotation and scale are relative to its parent, so it
 * moves, turns and scales with it.
 *
 */
public class GameObject {

    // the root of the scene graph, every object hangs under it
    public static final GameObject ROOT = new GameObject();

    // every object in the scene, each updated once a frame
    public static final List<GameObject> ALL_OBJECTS = new ArrayList<GameObject>();

    private GameObject myParent;
    private List<GameObject> myChildren = new ArrayList<GameObject>();

    // the local transform: translate, then rotate, then scale
    private double myX = 0;
    private double myY = 0;
    private double myRotation = 0; // degrees
    private double myScale = 1;

    // constructs the root, which has no parent
    private GameObject(){
        myParent = null;
    }

    /**
     * Creates a game object as a child of the given parent
     * @param parent A reference to this object's parent
     */
    public GameObject( GameObject parent ){
        myParent = parent;
        parent.myChildren.add( this );
        ALL_OBJECTS.add( this );
    }

    // moves the object's origin, in its parent's coordinates
    public void translate( double dx, double dy ){
        myX += dx;
        myY += dy;
    }

    // turns the object about its origin, in degrees anticlockwise
    public void rotate( double degrees ){
        myRotation += degrees;
    }

    // scales the object about its origin
    public void scale( double factor ){
        myScale *= factor;
    }

    /**
     * Get the matrix from local to world coordinates, through every parent
     * @return a 3x3 homogeneous matrix
     */
    public double[][] getGlobalMatrix(){
        double[][] local = MathUtil.multiply( MathUtil.translationMatrix( myX, myY ),
            MathUtil.multiply( MathUtil.rotationMatrix( myRotation ), MathUtil.scaleMatrix( myScale ) ) );
        return myParent == null ? local : MathUtil.multiply( myParent.getGlobalMatrix(), local );
    }

    /**
     * Get the matrix from world to local coordinates, the inverse of the global matrix
     * @return a 3x3 homogeneous matrix
     */
    public double[][] getInvGlobalMatrix(){
        double[][] local = MathUtil.multiply( MathUtil.scaleMatrix( 1/myScale ),
            MathUtil.multiply( MathUtil.rotationMatrix( -myRotation ), MathUtil.translationMatrix( -myX, -myY ) ) );
        return myParent == null ? local : MathUtil.multiply( local, myParent.getInvGlobalMatrix() );
    }

    // called once a frame, with the seconds since the last call
    public void update( double amountFromLastCall ){
    }

    // draws the object in its local coordinates
    public void drawSelf( GL2 gl ){
    }

    // whether the world point {x, y, 1} lies within the object
    public boolean collides( double[] point ){
        return false;
    }

    // draws the object through its transform, then its children
    public void draw( GL2 gl ){
        gl.glPushMatrix();
        gl.glTranslated( myX, myY, 0 );
        gl.glRotated( myRotation, 0, 0, 1 );
        gl.glScaled( myScale, myScale, 1 );
        drawSelf( gl );
        for( GameObject child : myChildren ){
            child.draw( gl );
        }
        gl.glPopMatrix();
    }
}

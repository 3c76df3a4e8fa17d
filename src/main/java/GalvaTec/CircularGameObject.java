package GalvaTec;

/**
 * A circular game object, centred on its origin.
 * It is drawn and tested for collisions as a polygon with many sides.
 *
 */
public class CircularGameObject extends PolygonalGameObject {

    // how many sides the circle is drawn with
    private static final int SIDES = 32;

    /**
     * A constructor which initializes the radius and colours
     * @param parent A reference to this object's parent
     * @param radius The radius of the circle
     * @param fillColour RGBA values between 0-1, [r,g,b,a] or null
     * @param lineColour RGBA values between 0-1, [r,g,b,a] or null
     */
    public CircularGameObject( GameObject parent, double radius, double[] fillColour, double[] lineColour ){
        super( parent, circlePoints( radius ), fillColour, lineColour );
    }

    // points evenly spaced around a circle, [x1,y1,x2,y2,...]
    private static double[] circlePoints( double radius ){
        double[] points = new double[ 2*SIDES ];
        for( int i = 0; i < SIDES; i++ ){
            double angle = 2*Math.PI*i/SIDES;
            points[2*i] = radius*Math.cos( angle );
            points[2*i+1] = radius*Math.sin( angle );
        }
        return points;
    }
}

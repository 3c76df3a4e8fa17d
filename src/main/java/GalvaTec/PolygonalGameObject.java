package GalvaTec;

import com.jogamp.opengl.GL2;

/**
 * A polygonal game object.
 * By default, will draw a convex polygon.
 *
 */
public class PolygonalGameObject extends GameObject {
    
    // these are the vertex coordinates of a polygon in 'local space', i.e. 
    // not adjusted from their default location by translations, rotations or scalings
    protected double[] myPoints;
    
    //Fill colour (RGBA format)
    private double[] myFillColour;
    
    //Line colour (RGBA format)
    private double[] myLineColour;
    
    /**
     * A constructor which initializes the coordinates and colours
     * @param parent A reference to this object's parent
     * @param myPoints Vertex coordinates, [x1,y1,x2,y2,...]
     * @param myFillColour RGBA values between 0-1, [r,g,b,a] or null
     * @param myLineColour RGBA values between 0-1, [r,g,b,a] or null
     */
    public PolygonalGameObject( GameObject parent, double[] myPoints, double[] myFillColour, double[] myLineColour ) {
        super( parent ); // will handle reference passing
        // The array is stored, not copied, and getPoints returns this same array, so changing it
        // outside reshapes the polygon.
        this.myPoints = myPoints;
        this.myFillColour = myFillColour;
        this.myLineColour = myLineColour;
    }
        
    /**
     * Get the vertex coordinates
     * @return points, [x1,y1,x2,y2,...]
     */
    public double[] getPoints(){ return myPoints; }

    /**
     * Set the vertex coordinates
     * @param myPoints, [x1,y1,x2,y2,...]
     */
    public void setPoints( double[] myPoints ){
        this.myPoints = myPoints;
    }
    
    /**
     * Get the fill colour
     * @return RGBA [r,g,b,a] with 0-1 range
     */
    public double[] getFillColour(){
        return myFillColour;
    }
    
    /**
     * Set the fill colour
     * @param myFillColour fill colour to use, RGBA [r,g,b,a] with 0-1 range
     *                  (won't use anything if colour set to null/none is specified)
     */
    public void setFillColour( double[] myFillColour ){
        this.myFillColour = myFillColour;
    }
    
    /**
     * Get the line colour
     * @return RGBA [r,g,b,a] with 0-1 range
     */
    public double[] getLineColour(){
        return myLineColour;
    }
    
    /**
     * Set the line colour
     * @param myLineColour line colour to use, RGBA [r,g,b,a] with 0-1 range
     *                  (won't use anything if colour set to null/none is specified)
     */
    public void setLineColour( double[] myLineColour ){
        this.myLineColour = myLineColour;
    }
    
    /**
     *Overriding the drawSelf method of GameObject to draw the polygon represented by this game object
     * @param gl The OpenGL context to draw with
     */
    @Override
    public void drawSelf( GL2 gl ){
        // draw filled
        if( myFillColour != null ){ //If fill color (RGBA) it will draw a filled polygon/triangle
            // GL_POLYGON only fills convex outlines correctly, so concave point lists will be
            // filled wrongly.
            gl.glBegin( GL2.GL_POLYGON ); // implicitly connects last to first
            gl.glColor4d( myFillColour[0],myFillColour[1],myFillColour[2],myFillColour[3] );
            for( int i = 0; i < myPoints.length; i+= 2 ){
                gl.glVertex2d(  myPoints[i+0], myPoints[i+1] );
            }
            gl.glEnd();
        }
        //draw a line around polygon
        if( myLineColour != null ){ //If line color (RGBA), it will draw a line around the polygon/triangle
            // GL_LINES consumes vertices in independent pairs, so each edge sends both of its
            // endpoints.
            gl.glBegin( GL2.GL_LINES );
            gl.glColor4d( myLineColour[0],myLineColour[1],myLineColour[2],myLineColour[3] );
            // Stops before the last vertex; its edge back to the first is added after the loop.
            for( int i = 0; i+2 < myPoints.length; i+= 2 ){ //This will draw from the vertex to the next vertex
                gl.glVertex2d(  myPoints[i+0], myPoints[i+1] );
                gl.glVertex2d(  myPoints[i+2], myPoints[i+3] );
            }
            //Wraps around to the first point
            int l = myPoints.length;
            // Needs at least one vertex pair; an empty point array fails here with an index error.
            gl.glVertex2d(  myPoints[l-2], myPoints[l-1]);
            gl.glVertex2d(  myPoints[0], myPoints[1] );
            gl.glEnd();
        }
    }
    
    @Override
    public boolean collides( double[] point ){
        // to determine if the point falls within the polygon, count how many edges a ray
        // from the point crosses: odd means inside, even means outside
        // calculate the local point
        double[] localPoint = MathUtil.multiply( getInvGlobalMatrix(), point );
        int crossings = 0; // how many edges the ray from the point crosses
        // go through each edge, from each point to the next one, wrapping back to the first
        for( int i = 0; i < this.myPoints.length; i+=2 ){ 
            double[] p = new double[2]; // first point of the edge (x,y)
            double[] q = new double[2]; // second point of the edge (x,y) - makes a directed line segment pq
            p[0] = myPoints[i+0]; // calculate using the main body points
            p[1] = myPoints[i+1]; // calculate using the main body points
            // the second point in the edge is the next pair, unless this is the last point
            // in which case we need to use the 0-pair (e.g. 0x,0y)
            q[0] = myPoints[0]; // calculate using the main body points
            q[1] = myPoints[1]; // calculate using the main body points
            if( i+2 < myPoints.length ){ // not the last one, use the next point
                q[0] = myPoints[i+2]; // calculate using the main body points
                q[1] = myPoints[i+3]; // calculate using the main body points
            }
            // reference point just to the left of p, at the same height
            double[] reference = new double[2];
            // the reference point lies on the smaller-x side of any non-horizontal line through p, so a
            // point on its side is left of the edge and a ray towards +x crosses it.
            reference[0] = p[0]-1.0;
            reference[1] = p[1];
            // sides of the line through pq on which the local point and the reference point lie
            double pointSide = ( (q[0] - p[0]) * (localPoint[1] - p[1]) - (q[1] - p[1]) * (localPoint[0] - p[0]) ); // side of the local point
            double referenceSide = ( (q[0] - p[0]) * (reference[1] - p[1]) - (q[1] - p[1]) * (reference[0] - p[0]) ); // side of the reference point
            // The half-open range counts a vertex shared by two edges only once: a point at y=0.25
            // matches edges whose top is 0.25 but not those whose bottom is. Horizontal edges
            // never pass.
            if( localPoint[1] <= Math.max( p[1], q[1] ) && localPoint[1] > Math.min( p[1], q[1] ) ){
                // the point's height lies within the edge's vertical range
                if( pointSide*referenceSide >= 0 ){ // same side as the reference point (or on the line): the ray crosses this edge
                    crossings++; // record this crossing
                }
            }
        }
        return (crossings % 2) == 1; // odd number of crossings means inside
    }
    
}

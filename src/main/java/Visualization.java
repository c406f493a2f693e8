import java.awt.Color;
import java.awt.Graphics;

/**
 * This interface is implemented by all objects that can be drawn.
 */

public interface Visualization{
    // This is a proposed colour schemes.
    Color activeColor = new Color(255, 255, 0);
    
    // Draws this object.
    void draw(Graphics g);
}

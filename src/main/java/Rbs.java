import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Enumeration;

/**
 * Rbs is a class for Radio Base Station
 * A Rbs is also a agent to inquire neighboring Rbs of it. therefore
 * Rbs implements Enumeration 
 * @see Enumeration 
 */
public class Rbs implements Enumeration {
	/**
	 * Number of neighboring Rbs of THIS one	
	 */
	private int numOfNeighbor;
	
	/**
	 * Maximum number of neighboring Rbs allowed 
	 */
	private static final int MAXNEIGHBOR = 6;
	
	/** 
	 * ID for this Rbs 
	 */
	private String id;
	
	/**
	 * Serving cell for this Rbs
	 */
	private Cell cellAssigned;
	
	/**
	 * Array of refs over neighboring Rbs 
	 */
	private Rbs[] neighborRbs;
	
	/**
	 * Current position of the enumeration
	 */
	private int current;
	
	private int numMobileStations;
	public boolean infoEnabled;
	
	/**
	 * Constructor to construct a Rbs
	 */
	public Rbs() {
		numOfNeighbor = 0;
		neighborRbs = new Rbs[MAXNEIGHBOR];
		current = 0;
		numMobileStations = 0;
		// Information display interface is disabled by default	
		infoEnabled = false;  
		setID("Unidentified");
		setCell(null);
	}
	
	public Rbs(String id) {
		numOfNeighbor = 0;
		neighborRbs = new Rbs[MAXNEIGHBOR];
		current = 0;
		numMobileStations = 0;
		infoEnabled = false;  
		setID(id);
		setCell(null);
	}
	
	/**
	 * Constructor to construct a Rbs
	 * <p>
	 * @param id ID for this Rbs
	 * @param servicecell Cell serving by this Rbs
	 */
	public Rbs(String id, Cell servicecell) {
		numOfNeighbor = 0;      
		numMobileStations = 0;
		infoEnabled = false; // Information display interface is disabled by default		
		neighborRbs = new Rbs[MAXNEIGHBOR];
		current = 0;
		
		setID(id);
		setCell(servicecell);
	}

	/**
	 * To set ID for this Rbs
	 * 
	 * @param id The new ID to set
	 */
	public void setID(String id) {
		this.id = id;
	}

	/**
	 * To assign a cell for serving by this Rbs
	 * 
	 * @param servicecell the Cell to set for serving by this Rbs
	 */
	public void setCell(Cell servicecell) {
		this.cellAssigned = servicecell;		
	}

	/**
	 * Method to get ID of this Rbs 
	 * 
	 * @return ID of this Rbs
	 */
	public String getID() {
		return this.id;
	}
	
	/**
	 * Method to get cell information of this Rbs
	 * 
	 * @return Cell information of this Rbs
	 */
	public Cell getCell() {
		return this.cellAssigned;		
	}

	/**
	 * Method to add a new neighbor Rbs of this one
	 * 
	 * @param neighbor Neighbor which is a valid Rbs
	 */
	public void addNeighbor(Rbs neighbor) {
		// Self-links, duplicates (by identity) and neighbors beyond MAXNEIGHBOR are ignored
		// silently.
		if (neighbor != this && numOfNeighbor < MAXNEIGHBOR
								&& !isNeighbor(neighbor)) {
			neighborRbs[numOfNeighbor++] = neighbor;
		}		
	}
	
	private boolean isNeighbor(Rbs neighbor) {
		for (int x = 0; x < numOfNeighbor; x++) {
			if (neighborRbs[x] == neighbor) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Method to display information about this Rbs ID,
	 * type of the its assigned cell and its geo-location
	 * 
	 * @return String of Rbs information 
	 */
	public String toString() {
		return "RBS ID:" + this.getID() + ", " + this.getCell();
	}
	
	/** Method to reset all elements being enumerated to starting point
	 * 
	 */
	public void resetElements() {
		current = 0;
	}

	/** Method to test whether has more elements to enumerate
	 * 
	 * @return true for more elements, or false otherwise
	 */
	public boolean hasMoreElements() {
		// Only one enumeration per Rbs can run at a time, because all callers share the cursor
		// field.
		if(current < numOfNeighbor) {
			return true;
		}
		return false;
	}
	
	/** Method to retrieve next element for an enumerator and change
	 * the current point to the next
	 * 
	 * @return the next element of current point
	 */
	public Object nextElement() {
		if (hasMoreElements()) {
			return neighborRbs[current++];
		}
		else {
			// Past the end this returns null instead of throwing.
			return null;
		}
	}
	
	public void activate() {
		// This counts the mobile stations connected to this Rbs. A cell must be assigned, because
		// the constructors without a cell leave it null.
		numMobileStations++;
		cellAssigned.activated = true;
	}
	
	public void deactivate() {
		numMobileStations--;
		// The cell stays shaded until the last connected station leaves. It must be called once
		// for each activate, or the count drifts.
		if (numMobileStations < 1) {
			cellAssigned.activated = false;
		}
	}
	
	public void draw(Graphics g) {
		Color normalColor = g.getColor();
		
		((Visualization)getCell()).draw(g);
		
		int x = (int) getCell().getX();
		int y = (int) getCell().getY();
			
		if (infoEnabled == true) {
			Font fontSize = new Font("SansSerif", Font.PLAIN, 8);
			g.setColor(new Color(180, 180, 180));
			g.setFont(fontSize);
			g.drawString(id, x-10, y+8);
		}
		
		// Draw the center of the cell 
		g.setColor(new Color(255,0,255));
		g.fillOval(x-1, y-1, 3, 3);
		
		// The caller's drawing color is restored after the label and the centre dot.
		g.setColor(normalColor);
	}
}

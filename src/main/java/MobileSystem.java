/**
 * Class to represent the whole Mobile Communication System
 * 
 * There are 9 Rbss (aka base stations) in the simulation   
 *
 */
public class MobileSystem extends Msc{
	/**
	 * Name for this mobile system communication
	 */
	private String name;
	
	/**
	 * Construct the system by a name
	 * 
	 * @param name Name of this mobile communication system 
	 */
	public MobileSystem(String name) {
		this.name = name;
		// The registration order matters: findRbs(x, y) returns the first covering cell, so
		// overlapping areas go to the earlier Rbs.
		addRbs(new Rbs("RBS-1", new SquareCell(95, 230, 20)));
		addRbs(new Rbs("RBS-2", new HexCell(125, 210, 20)));
		addRbs(new Rbs("RBS-3", new HexCell(90, 190, 20)));
		addRbs(new Rbs("RBS-4", new HexCell(160, 190, 20)));
		addRbs(new Rbs("RBS-5", new CircleCell(125, 170, 20)));
		addRbs(new Rbs("RBS-6", new HexCell(160, 150, 20)));
		addRbs(new Rbs("RBS-7", new SquareCell(125, 130, 20)));
		addRbs(new Rbs("RBS-8", new CircleCell(90, 150, 20)));
		addRbs(new Rbs("RBS-9", new CircleCell(55, 170, 20)));
		// Links are symmetric, and each Rbs holds at most 6 neighbors. RBS-5 already has six (2,
		// 3, 4, 6, 7, 8), so any further link to it would be dropped silently.
		setNeighboring("RBS-1", "RBS-2");
		setNeighboring("RBS-2", "RBS-3");
		setNeighboring("RBS-1", "RBS-3");
		setNeighboring("RBS-3", "RBS-5");
		setNeighboring("RBS-3", "RBS-9");
		setNeighboring("RBS-3", "RBS-8");
		setNeighboring("RBS-2", "RBS-5");
		setNeighboring("RBS-2", "RBS-4");
		setNeighboring("RBS-5", "RBS-4");
		setNeighboring("RBS-4", "RBS-6");
		setNeighboring("RBS-5", "RBS-6");
		setNeighboring("RBS-5", "RBS-7");
		setNeighboring("RBS-5", "RBS-8");
		setNeighboring("RBS-6", "RBS-7");
		setNeighboring("RBS-7", "RBS-8");
		setNeighboring("RBS-8", "RBS-9");
	} 
	
	/** Method to get name of mobile system
	 * 
	 * @return name of the system
	 */
	public String getName() {
		return name;
	}	
	
		// Method to make two station neighboring
	public void setNeighboring(String station1, String station2) {
		// An unknown ID makes the call a no-op.
		Rbs rbs1 = findRbs(station1);
		Rbs rbs2 = findRbs(station2);
		if (rbs1 != null && rbs2 != null) { 
			Msc.setNeighboring(rbs1, rbs2);
		}
	}
	
	public void serveMobileStation(MobileStation ms) {
		Rbs servingRbs = findRbs(ms.getX(), ms.getY());
		if (servingRbs != null) {
			ms.connectRbs(servingRbs);
		}
		else {
			// Outside every cell, the station drops its current Rbs so that the old cell can go
			// inactive.
			ms.releaseRbs();
		}
	}
	
	/**
	 * Main method
	 * 
	 * @param args Arguments will contain several point (x, y) as parameters 
	 */
	public static void main(String args[]) {
		double x, y;
		Rbs servingStation;
		
		MobileSystem vodaphone = new MobileSystem("Vodaphone");
		// Arguments are read in (x, y) pairs. A trailing unpaired argument is ignored.
		for (int i = 0; i < args.length / 2; i++) {
			try {
				x = Double.parseDouble(args[i*2]);
			    y = Double.parseDouble(args[i*2+1]);
			} catch (NumberFormatException e) {
				System.out.println("\n\nPoint no " 
					+ (i + 1) 
					+ " is not valid. Cannot find its coverage.");
				// A bad pair is skipped, but the later pairs keep their original numbering.
				continue; // try next pair
			}
			servingStation = vodaphone.findRbs(x, y);
			if (servingStation != null) {
				System.out.println("\n\nThe point " + x + "," + y 
									+ " covered by " + servingStation + ".");
				// show all its neighbors
				showNeighbors(servingStation); 
			} else {
				System.out.println("\n\nThe point " 
									+ x + "," + y + " cannot be served.\n");				
			}		
		}			
		return;	
	}
}

/*
 * Checks the text-mode program end to end by capturing what MobileSystem.main prints for a list of
 * coordinate pairs, then checks the rules behind that output one at a time: where each cell
 * shape's border lies, which station an Msc returns where cells overlap, and how neighbour links
 * are kept and listed. Output checks go through captureOut, and neighbour checks go through
 * neighbors, which rewinds a station's enumeration before reading it.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Tests of the command-line program MobileSystem and the rules it rests on.
 */
class MobileSystemTest {
	
	/**
	 * The original stream is put back in finally, so a failing action cannot leave later tests
	 * writing into the buffer; CRLF becomes LF so the expected strings hold on every platform.
	 */
	private static String captureOut(Runnable action) {
		PrintStream original = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			action.run();
		} finally {
			System.setOut(original);
		}
		return out.toString().replace("\r\n", "\n");
	}
	
	/**
	 * resetElements is called before each read so every call lists the station's neighbours from
	 * the start.
	 */
	private static List neighbors(Rbs station) {
		station.resetElements();
		return Collections.list(station);
	}
	
	@Test
	void mainPrintsServingRbsWithNeighborsOrWhyNot() {
		// Arguments are read in pairs: 125,170 is the centre of RBS-5, 0,0 lies in no cell, the
		// pair holding "abc" is reported as point 3 not valid, and the lone trailing "7" adds no
		// output.
		String out = captureOut(() -> MobileSystem.main(
				new String[] {"125", "170", "0", "0", "abc", "1", "95", "230", "7"}));
		
		assertEquals("\n\nThe point 125.0,170.0 covered by RBS ID:RBS-5, Circular cell at (125.0,170.0).\n"
				+ "Neighboring RBS are:\n"
				+ "RBS ID:RBS-3, Hexagonal cell at (90.0,190.0)\n"
				+ "RBS ID:RBS-2, Hexagonal cell at (125.0,210.0)\n"
				+ "RBS ID:RBS-4, Hexagonal cell at (160.0,190.0)\n"
				+ "RBS ID:RBS-6, Hexagonal cell at (160.0,150.0)\n"
				+ "RBS ID:RBS-7, Square cell at (125.0,130.0)\n"
				+ "RBS ID:RBS-8, Circular cell at (90.0,150.0)\n"
				+ "\n\nThe point 0.0,0.0 cannot be served.\n\n"
				+ "\n\nPoint no 3 is not valid. Cannot find its coverage.\n"
				+ "\n\nThe point 95.0,230.0 covered by RBS ID:RBS-1, Square cell at (95.0,230.0).\n"
				+ "Neighboring RBS are:\n"
				+ "RBS ID:RBS-2, Hexagonal cell at (125.0,210.0)\n"
				+ "RBS ID:RBS-3, Hexagonal cell at (90.0,190.0)\n", out);
	}
	
	@Test
	void eachShapeCoversUpToItsBorder() {
		Cell circle = new CircleCell(0, 0, 20);
		// 12,-16 is exactly 20 from the centre (a 3-4-5 triangle scaled by 4), so the inclusive <=
		// in coverage accepts it, while 0.01 farther is rejected.
		assertTrue(circle.coverage(12, -16));
		assertFalse(circle.coverage(12, -16.01));
		
		Cell square = new SquareCell(0, 0, 20);
		// A half side of r/√2 (about 14.14) puts the square's corners exactly on the radius
		// circle; the checks take one corner and points just past two sides.
		double half = 20 / Math.sqrt(2);
		assertTrue(square.coverage(half, -half));
		assertFalse(square.coverage(half + 0.01, 0));
		assertFalse(square.coverage(0, -half - 0.01));
		
		Cell hexagon = new HexCell(0, 0, 20);
		// r·sin(60°) is about 17.32, the distance from the centre to the flat top and bottom
		// edges.
		double flatTop = 20 * Math.sin(Math.PI / 3);
		// corner on the x axis, flat top, and the slanted edge at x = 15 (about 8.66)
		assertTrue(hexagon.coverage(-20, 0));
		assertFalse(hexagon.coverage(20.01, 0));
		assertTrue(hexagon.coverage(5, -flatTop));
		assertFalse(hexagon.coverage(5, flatTop + 0.01));
		assertTrue(hexagon.coverage(15, 8.66));
		assertFalse(hexagon.coverage(-15, -8.67));
	}
	
	@Test
	void firstRegisteredRbsWinsWhereCellsOverlap() {
		Msc msc = new Msc();
		Rbs first = new Rbs("A", new CircleCell(0, 0, 20));
		Rbs second = new Rbs("B", new SquareCell(10, 0, 20));
		msc.addRbs(first);
		msc.addRbs(second);
		
		// 15,0 lies in both the circle and the square, and A was added first; 24,0 is past the
		// circle's radius but 14 from the square's centre, inside its half side of about 14.14.
		assertSame(first, msc.findRbs(15, 0));
		assertSame(second, msc.findRbs(24, 0));
	}
	
	@Test
	void neighborLinksAreMutualCappedAtSixAndIgnoreSelfLinksAndRepeats() {
		MobileSystem system = new MobileSystem("Test");
		Rbs rbs1 = system.findRbs("RBS-1");
		Rbs rbs5 = system.findRbs("RBS-5");
		
		// RBS-1 already neighbours RBS-2 and RBS-3, so adding RBS-2 again and linking RBS-1 to
		// itself must leave its list unchanged, while the link still shows from the RBS-2 side.
		system.setNeighboring("RBS-1", "RBS-2");
		system.setNeighboring("RBS-1", "RBS-1");
		assertEquals(List.of(system.findRbs("RBS-2"), system.findRbs("RBS-3")), neighbors(rbs1));
		assertTrue(neighbors(system.findRbs("RBS-2")).contains(rbs1));
		
		// RBS-5 already has six neighbours, so this seventh link is refused.
		system.setNeighboring("RBS-5", "RBS-9");
		assertEquals(6, neighbors(rbs5).size());
		assertFalse(neighbors(rbs5).contains(system.findRbs("RBS-9")));
	}
	
	@Test
	void showNeighborsListsTheSameRbsAgain() {
		Rbs rbs1 = new MobileSystem("Test").findRbs("RBS-1");
		String listing = "Neighboring RBS are:\n"
				+ "RBS ID:RBS-2, Hexagonal cell at (125.0,210.0)\n"
				+ "RBS ID:RBS-3, Hexagonal cell at (90.0,190.0)\n";
		
		// Two calls must print the same listing twice, so showing neighbours must not leave the
		// enumeration used up.
		assertEquals(listing + listing, captureOut(() -> {
			Msc.showNeighbors(rbs1);
			Msc.showNeighbors(rbs1);
		}));
	}
}

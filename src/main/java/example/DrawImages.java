/*
 * Starts the application, registers a red and blue image in the kernel's workspace, then builds
 * and evaluates two drawing formulas that look the image up by the name given as their last
 * argument. Each formula gets its args, optionally params, and draws when evaluate is called. The
 * constant helper wraps numbers in Variables so they can serve as formula arguments.
 */
package example;

import de.telnetec.geometry.Kernel;
import de.telnetec.geometry.formula.FormulaContext;
import de.telnetec.geometry.formula.ImageFormula;
import de.telnetec.geometry.formula.Node;
import de.telnetec.geometry.formula.Parameter;
import de.telnetec.geometry.formula.PointListValue;
import de.telnetec.geometry.formula.PointMapFormula;
import de.telnetec.geometry.formula.StringValue;
import de.telnetec.geometry.formula.Variable;
import de.telnetec.math.Complex;
import de.telnetec.ports.PortImage;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import ui.Application;

/**
 * Starts the program, puts an image named "img" into the workspace and draws it twice: turned and
 * halved at (-6, 3) with ImageFormula, and onto a trapezoid with PointMapFormula.
 */
public class DrawImages {
	public static void main(String[] args) throws Exception {
		// Returns only after the frame is shown, because Application.start waits on the event
		// thread, so the port exists before anything is drawn.
		Kernel kernel = Application.start();
		FormulaContext context = new FormulaContext(kernel);

		BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 100, 100);
		g.setColor(Color.BLUE);
		g.fillRect(100, 0, 100, 100);
		// Must come before evaluate: both formulas find the image by this name.
		kernel.getWorkspace().addImage("img", new PortImage(image));

		ImageFormula drawImage = new ImageFormula(context);
		// The position as the point list [-6, 3], then the image name.
		drawImage.args = new Node[] { constant(context, -6, 3), new StringValue(context, "img") };
		ArrayList params = new ArrayList();
		params.add(new Parameter(context, "rotation", constant(context, Math.PI / 4)));
		params.add(new Parameter(context, "scale", constant(context, 0.5)));
		drawImage.setParams(params);
		drawImage.evaluate();

		PointMapFormula mapImage = new PointMapFormula(context);
		// The four points take the image's bottom-left, bottom-right, top-right and top-left
		// corners in turn, as DrawingTest's corner checks show, so the red half lies along (0, 0)
		// to (-1, 3).
		mapImage.args = new Node[] { constant(context, 0, 0), constant(context, 4, 0), constant(context, 5, 3),
				constant(context, -1, 3), new StringValue(context, "img") };
		mapImage.evaluate();
	}

	static Variable constant(FormulaContext context, double... numbers) {
		Variable v = new Variable(context);
		// One number gives a scalar Complex; more give a point list, e.g. constant(context, -6, 3)
		// holds [-6, 3]. No numbers at all also takes the list path and yields an empty list.
		if (numbers.length == 1) {
			v.setValue(new Complex(numbers[0]));
		} else {
			PointListValue list = new PointListValue();
			for (double n : numbers)
				list.add(new Complex(n));
			v.setValue(list);
		}
		return v;
	}
}

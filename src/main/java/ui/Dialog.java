/*
 * A JDialog whose content pane uses RowLayout. Parts are added with add(constraints, component);
 * JDialog forwards them to the content pane, AWT passes the string to addLayoutComponent, and rows
 * and layoutContainer read it back, in the order of addition. Only the letters 'n' and 'C' are
 * read; others such as 'c' or '*' have no effect.
 */
package ui;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JDialog;

/**
 * A dialog laid out in rows. Each part is added with constraints: "n" ends the row after it and "C"
 * stretches it to the row's width; a row without a stretched part is centred.
 */
class Dialog extends JDialog {
	Dialog(Frame owner) {
		super(owner);
		getContentPane().setLayout(new RowLayout());
	}

	void addButton(String constraints, Button button) {
		// Same as add; only the constraint string decides placement.
		add(constraints, button);
	}

	static class RowLayout implements LayoutManager {
		/**
		 * Pixels left before, between and after the parts of a row, and above and below each row.
		 */
		private static final int GAP = 6;
		/**
		 * Raw map from component to its constraint string; a null constraint is stored as the
		 * empty string.
		 */
		private final HashMap constraints = new HashMap();

		public void addLayoutComponent(String s, Component component) {
			constraints.put(component, s == null ? "" : s);
		}

		public void removeLayoutComponent(Component component) {
			constraints.remove(component);
		}

		private ArrayList rows(Container container) {
			ArrayList rows = new ArrayList();
			ArrayList row = new ArrayList();
			// Splits in the components' order, and a part whose constraint contains 'n' closes its
			// row; e.g. constraints c, Cn, c, Cn give two rows of two parts.
			for (Component c : container.getComponents()) {
				row.add(c);
				if (constraint(c).indexOf('n') >= 0) {
					rows.add(row);
					row = new ArrayList();
				}
			}
			// A last row without 'n' still counts; an empty container gives no rows.
			if (!row.isEmpty())
				rows.add(row);
			return rows;
		}

		private String constraint(Component c) {
			Object s = constraints.get(c);
			return s == null ? "" : (String) s;
		}

		public Dimension preferredLayoutSize(Container container) {
			// Width is the widest row; height adds each row's tallest part plus a GAP per row and
			// one at the top. E.g. one row of parts 100x20 and 50x30 gives 6+100+6+50+6 = 168 by
			// 6+30+6 = 42, plus insets.
			int w = 0, h = GAP;
			for (Object r : rows(container)) {
				int rowWidth = GAP, rowHeight = 0;
				for (Object c : (ArrayList) r) {
					Dimension d = ((Component) c).getPreferredSize();
					rowWidth += d.width + GAP;
					rowHeight = Math.max(rowHeight, d.height);
				}
				w = Math.max(w, rowWidth);
				h += rowHeight + GAP;
			}
			Insets in = container.getInsets();
			return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
		}

		public Dimension minimumLayoutSize(Container container) {
			// Parts are never laid out smaller than their preferred sizes.
			return preferredLayoutSize(container);
		}

		public void layoutContainer(Container container) {
			Insets in = container.getInsets();
			// Width inside the insets; a row wider than this runs past the edge, since extra is
			// never negative.
			int width = container.getWidth() - in.left - in.right;
			int y = in.top + GAP;
			for (Object r : rows(container)) {
				ArrayList row = (ArrayList) r;
				int used = GAP, rowHeight = 0;
				Component stretched = null;
				for (Object c : row) {
					Dimension d = ((Component) c).getPreferredSize();
					used += d.width + GAP;
					rowHeight = Math.max(rowHeight, d.height);
					// If several parts in a row contain 'C', the last one is stretched.
					if (constraint((Component) c).indexOf('C') >= 0)
						stretched = (Component) c;
				}
				int extra = Math.max(0, width - used);
				// Without a stretched part, half the spare width goes before the row so it is
				// centred; with one, the row starts at the left and that part takes all the spare
				// width. E.g. width 300, used 200: a centred row starts at GAP + 50.
				int x = in.left + GAP + (stretched == null ? extra / 2 : 0);
				for (Object o : row) {
					Component c = (Component) o;
					Dimension d = c.getPreferredSize();
					int w = c == stretched ? d.width + extra : d.width;
					// A stretched part also takes the row's full height; the others keep their
					// preferred height, aligned to the row's top.
					c.setBounds(x, y, w, c == stretched ? rowHeight : d.height);
					x += w + GAP;
				}
				y += rowHeight + GAP;
			}
		}
	}
}

/*
 * Pairs a JLabel with any JComponent in one panel, and holds two manual test routines that print
 * label sizes while the label text and minimum width change. The constructor adds the label with
 * the WEST constraint and the component with the CENTER constraint under a JcXLayout2. The label
 * is exposed both directly and through JcILabeledControl, so label widths can be aligned across
 * several such panels. main runs only testOnLabelPanel.
 */
package jc.lib.gui.panel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jc.lib.gui.JcUComponent;
import jc.lib.gui.layout.JcXLayout2;
import jc.lib.lang.thread.JcUThread;

public class JcCLabelPanel<T extends JComponent> extends JPanel implements JcILabeledControl {

	private static final long serialVersionUID = -4037503503079206585L;
	private final JLabel  gLabel;
	private final T gComponent;

	/**
	 * The label is created and added before the component, so it comes first in the child order;
	 * how the WEST and CENTER constraints are used is left to JcXLayout2.
	 */
	public JcCLabelPanel(String pLabel, T pComponent) {
		setLayout(new JcXLayout2());
		gLabel = new JLabel(pLabel);
		add(gLabel, BorderLayout.WEST);

		gComponent = pComponent;
		add(gComponent, BorderLayout.CENTER);
	}

	public void setText(String pText) {gLabel.setText(pText);}
	public JLabel getLabel() {return gLabel;}
	public T getComponent() {return gComponent;}
	@Override public JLabel getLabelControl() {return gLabel;}

	public static void main(String[] args) {
		testOnLabelPanel();
	}
	/**
	 * Runs the same size sequence as testOnLabelPanel, but with a plain label and text field added
	 * straight to a frame under a BorderLayout, without this panel.
	 */
	static void testOnFreeJFrame() {
		JFrame f = new JFrame("Yeah!");
		f.setSize(400, 100);
		f.setLayout(new BorderLayout());

		JLabel		l	= new JLabel("Kleiner");
		f.add(l, BorderLayout.WEST);

		JTextField txt = new JTextField("I cam the culprit");
		JcUComponent.setPrefWidth(txt, Short.MAX_VALUE);
		f.add(txt, BorderLayout.CENTER);

		System.out.println(Integer.MAX_VALUE);
		System.out.println("\nStart Size:");
		JcUComponent.printSizes(l, 0);
		System.out.println("\nMore Size:");
		l.setText("a bit more");
		JcUComponent.printSizes(l, 0);

		JcUThread.sleep(1000);
		JcUComponent.printSizes(l, 0);

		// Sizes printed before setVisible come from components the frame has not laid out yet; the
		// prints after it follow the frame's first layout pass.
		f.setVisible(true);
		JcUThread.sleep(1000);
		JcUComponent.printSizes(l, 0);

		System.out.println("\nMax Size:");
		l.setText("Much more blablablablabla");
		JcUComponent.printSizes(l, 0);
		JcUThread.sleep(1000);

		System.out.println("\nLess Size:");
		l.setText("Little");
		JcUComponent.printSizes(l, 0);
		JcUThread.sleep(1000);

		System.out.println("\nArtificial more:");
		JcUComponent.setMinWidth(l, 300);
		l.setText("Li");
		JcUComponent.printSizes(l, 0);
		JcUThread.sleep(1000);

		JcUThread.sleep(1000);
		JcUThread.sleep(1000);
		JcUThread.sleep(1000);
		JcUThread.sleep(1000);

		JcUComponent.printSizes(l, 0);
		f.dispose();
	}

	static void testOnLabelPanel() {
		JFrame f = new JFrame("Yeah!");
		f.setSize(400, 100);
		f.setLayout(new BoxLayout(f.getContentPane(), BoxLayout.Y_AXIS));
		f.setLayout(new JcXLayout2());

		JTextField txt = new JTextField();
		
		// A preferred width of Short.MAX_VALUE asks the layout to hand the text field as much
		// width as it can.
		txt.setPreferredSize(new Dimension(Short.MAX_VALUE, 20));
		
		JcCLabelPanel<JTextField> pan = new JcCLabelPanel<>("Fuck", txt);
		JLabel		l	= pan.getLabel();
		f.add(pan, BorderLayout.WEST);

		System.out.println("\nStart Size:");
		JcUComponent.printSizes(l, 0);
		System.out.println("\nMore Size:");
		l.setText("a bit more");
		JcUComponent.printSizes(l, 0);

		JcUThread.sleep(1000);
		JcUComponent.printSizes(l, 0);

		f.setVisible(true);
		JcUThread.sleep(1000);
		JcUComponent.printSizes(l, 0);

		System.out.println("\nMax Size:");
		l.setText("Much more blablablablabla");
		JcUComponent.printSizes(l, 0);
		JcUThread.sleep(1000);

		System.out.println("\nLess Size:");
		l.setText("Little");
		JcUComponent.printSizes(l, 0);
		JcUThread.sleep(1000);

		System.out.println("\nArtificial more:");
		// The minimum width is raised to 300 while the text is shortened to two letters;
		// revalidating both the label and the panel queues a new layout pass that uses the new
		// minimum.
		JcUComponent.setMinWidth(l, 300);
		l.setText("Li");
		l.revalidate();
		pan.revalidate();
		JcUComponent.printSizes(l, 0);
		System.out.println("Layout manager: " + pan.getLayout());

		JcUThread.sleep(1000);

		JcUComponent.printSizes(l, 0);
		f.dispose();
	}
}

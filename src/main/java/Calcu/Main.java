/*
 * Builds the calculator window and its controller on the Swing event thread, then shows it.
 */
package Calcu;

import javax.swing.SwingUtilities;

public final class Main {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            CalcuGUI gui = new CalcuGUI();
            new CalcuControl(gui);
            gui.setVisible(true);
        });
    }
}

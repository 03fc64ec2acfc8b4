/*
 * Builds the calculator window with Swing: a label for the running expression above a text field
 * for the current number, a CLR key, a grid of sixteen digit and operator keys, and a Tipo menu of
 * four mutually exclusive modes. The window does no arithmetic. CalcuControl is attached through
 * subscribirABotones and writes back only through setDisplay and setExpression. Because the
 * controller switches on the first character of a key's text, the labels here are also the key
 * codes. Picking any mode other than Básica shows a message and puts the selection back on Básica.
 */
package Calcu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public final class CalcuGUI extends JFrame {

    /**
     * Makes the four Tipo items exclusive, so selecting one clears the others.
     */
    private ButtonGroup buttonGroup1;
    private JButton jButton1;
    private JButton jButton10;
    private JButton jButton11;
    private JButton jButton12;
    private JButton jButton13;
    private JButton jButton14;
    private JButton jButton15;
    private JButton jButton16;
    private JButton jButton17;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JButton jButton7;
    private JButton jButton8;
    private JButton jButton9;
    private JCheckBoxMenuItem jCheckBoxMenuItem1;
    private JCheckBoxMenuItem jCheckBoxMenuItem2;
    private JCheckBoxMenuItem jCheckBoxMenuItem3;
    private JCheckBoxMenuItem jCheckBoxMenuItem4;
    /**
     * Top line that shows the expression text from setExpression.
     */
    private JLabel jLabel1;
    private JMenu jMenu1;
    private JMenuBar jMenuBar1;
    /**
     * Grid that holds the sixteen keys; subscribirABotones walks its children.
     */
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    /**
     * Large number display, written by setDisplay.
     */
    private JTextField jTextField1;
  
    /**
     * Builds every component before returning, so the controller can subscribe right after
     * construction. The constructor doesn't make the frame visible.
     */
    public CalcuGUI() {
        initComponents();
    }

    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        jTextField1 = new JTextField();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        jButton17 = new JButton();
        jPanel1 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton5 = new JButton();
        jButton16 = new JButton();
        jButton6 = new JButton();
        jButton15 = new JButton();
        jButton12 = new JButton();
        jButton3 = new JButton();
        jButton13 = new JButton();
        jButton11 = new JButton();
        jButton10 = new JButton();
        jButton14 = new JButton();
        jButton9 = new JButton();
        jButton8 = new JButton();
        jButton4 = new JButton();
        jButton7 = new JButton();
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        jCheckBoxMenuItem1 = new JCheckBoxMenuItem();
        jCheckBoxMenuItem2 = new JCheckBoxMenuItem();
        jCheckBoxMenuItem3 = new JCheckBoxMenuItem();
        jCheckBoxMenuItem4 = new JCheckBoxMenuItem();

        // Closing the window exits the JVM.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        jPanel2.setLayout(new BorderLayout());

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        // A single space rather than empty text keeps the label's line height in the layout. The
        // controller's clear also writes a space.
        jLabel1.setText(" "); // NOI18N
        jLabel1.setToolTipText(""); // NOI18N
        jLabel1.setRequestFocusEnabled(false);
        jPanel2.add(jLabel1, BorderLayout.PAGE_START);

        jTextField1.setFont(new Font("Tahoma", Font.PLAIN, 24)); // NOI18N
        jTextField1.setHorizontalAlignment(SwingConstants.RIGHT);
        // Starts at "0", matching the controller's initial display value.
        jTextField1.setText("0");
        jPanel2.add(jTextField1, BorderLayout.SOUTH);

        getContentPane().add(jPanel2, BorderLayout.NORTH);

        jPanel3.setLayout(new BorderLayout());

        jPanel4.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jButton17.setFont(new Font("Verdana", Font.PLAIN, 10)); // NOI18N
        // Its first character, 'C', matches none of the controller's cases, so it reaches the
        // default branch, which clears everything.
        jButton17.setText("CLR"); // NOI18N
        jPanel4.add(jButton17);

        jPanel3.add(jPanel4, BorderLayout.NORTH);

        // Four rows, with the column count derived from the number of keys: sixteen keys give four
        // per row, filled in add order as 7 8 9 /, 4 5 6 x, 1 2 3 -, 0 . = +.
        jPanel1.setLayout(new GridLayout(4, 0));

        jButton1.setBackground(new Color(0, 153, 255));
        jButton1.setFont(new Font("Verdana", Font.PLAIN, 18)); // NOI18N
        jButton1.setText("7");
        jPanel1.add(jButton1);

        jButton2.setBackground(new Color(0, 153, 255));
        jButton2.setFont(new Font("Verdana", Font.PLAIN, 18)); // NOI18N
        jButton2.setText("8");
        jPanel1.add(jButton2);

        jButton5.setBackground(new Color(0, 153, 255));
        jButton5.setFont(new Font("Verdana", Font.PLAIN, 18)); // NOI18N
        jButton5.setText("9");
        jPanel1.add(jButton5);

        jButton16.setBackground(new Color(51, 255, 51));
        jButton16.setFont(new Font("Verdana", Font.PLAIN, 18)); // NOI18N
        jButton16.setText("/");
        jPanel1.add(jButton16);

        jButton6.setBackground(new Color(0, 153, 255));
        jButton6.setFont(new Font("Verdana", Font.PLAIN, 18)); // NOI18N
        jButton6.setText("4"); // NOI18N
        jPanel1.add(jButton6);

        jButton15.setBackground(new Color(0, 153, 255));
        jButton15.setFont(new Font("Verdana", Font.PLAIN, 18)); // NOI18N
        jButton15.setText("5"); // NOI18N
        jPanel1.add(jButton15);

        jButton12.setBackground(new Color(0, 153, 255));
        jButton12.setFont(new Font("Verdana", Font.PLAIN, 18)); // NOI18N
        jButton12.setText("6");
        jPanel1.add(jButton12);

        jButton3.setBackground(new Color(51, 255, 51));
        jButton3.setFont(new Font("Verdana", Font.PLAIN, 18)); // NOI18N
        // A lowercase x, the exact character the controller tests for multiplication.
        jButton3.setText("x"); // NOI18N
        jPanel1.add(jButton3);

        jButton13.setBackground(new Color(0, 153, 255));
        jButton13.setFont(new Font("Verdana", Font.PLAIN, 18)); // NOI18N
        jButton13.setText("1"); // NOI18N
        jPanel1.add(jButton13);

        jButton11.setBackground(new Color(0, 153, 255));
        jButton11.setFont(new Font("Verdana", Font.PLAIN, 18)); // NOI18N
        jButton11.setText("2"); // NOI18N
        jPanel1.add(jButton11);

        jButton10.setBackground(new Color(0, 153, 255));
        jButton10.setFont(new Font("Verdana", Font.PLAIN, 18)); // NOI18N
        jButton10.setText("3"); // NOI18N
        jPanel1.add(jButton10);

        jButton14.setBackground(new Color(51, 255, 51));
        jButton14.setFont(new Font("Verdana", Font.PLAIN, 18)); // NOI18N
        jButton14.setText("-"); // NOI18N
        jPanel1.add(jButton14);

        jButton9.setBackground(new Color(0, 153, 255));
        jButton9.setFont(new Font("Verdana", Font.PLAIN, 18)); // NOI18N
        jButton9.setText("0"); // NOI18N
        jPanel1.add(jButton9);

        jButton8.setFont(new Font("Verdana", Font.PLAIN, 18)); // NOI18N
        jButton8.setText("."); // NOI18N
        jPanel1.add(jButton8);

        jButton4.setBackground(new Color(255, 255, 51));
        jButton4.setFont(new Font("Verdana", Font.PLAIN, 18)); // NOI18N
        jButton4.setText("="); // NOI18N
        jPanel1.add(jButton4);

        jButton7.setBackground(new Color(51, 255, 51));
        jButton7.setFont(new Font("Verdana", Font.PLAIN, 18)); // NOI18N
        jButton7.setText("+"); // NOI18N
        jPanel1.add(jButton7);

        jPanel3.add(jPanel1, BorderLayout.CENTER);

        getContentPane().add(jPanel3, BorderLayout.CENTER);

        // Mode menu. The three items other than Básica are wired to typeChange; Básica has no
        // listener.
        jMenu1.setText("Tipo"); // NOI18N

        buttonGroup1.add(jCheckBoxMenuItem1);
        jCheckBoxMenuItem1.setSelected(true);
        jCheckBoxMenuItem1.setText("Básica"); // NOI18N
        // typeChange compares against this name, not the visible text, to recognise the Básica
        // item.
        jCheckBoxMenuItem1.setName("BásicaOption"); // NOI18N
        jMenu1.add(jCheckBoxMenuItem1);

        buttonGroup1.add(jCheckBoxMenuItem2);
        jCheckBoxMenuItem2.setText("Científica"); // NOI18N
        jCheckBoxMenuItem2.setName("CientíficaOption"); // NOI18N
        jCheckBoxMenuItem2.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent evt){
                typeChange(evt);
            }
        });
        jMenu1.add(jCheckBoxMenuItem2);

        buttonGroup1.add(jCheckBoxMenuItem3);
        jCheckBoxMenuItem3.setText("Programador"); // NOI18N
        jCheckBoxMenuItem3.setName("ProgramadorOption"); // NOI18N
        jCheckBoxMenuItem3.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent evt){
                typeChange(evt);
            }
        });
        jMenu1.add(jCheckBoxMenuItem3);

        buttonGroup1.add(jCheckBoxMenuItem4);
        jCheckBoxMenuItem4.setText("Estadística"); // NOI18N
        jCheckBoxMenuItem4.setName("EstadísticaOption"); // NOI18N
        jCheckBoxMenuItem4.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent evt){
                typeChange(evt);
            }  
        });
        jMenu1.add(jCheckBoxMenuItem4);

        jMenuBar1.add(jMenu1);

        setJMenuBar(jMenuBar1);

        // Sizes the frame to its components' preferred sizes, so it must come after everything has
        // been added.
        pack();
    }

    /**
     * Handles a pick of Científica, Programador or Estadística. It shows a dialog with the item's
     * text, then reselects Básica, which through buttonGroup1 deselects the picked item. Example:
     * choosing Científica shows "¡¡Científica!!", and afterwards Básica is checked again.
     */
    private void typeChange(ActionEvent evt) {
        JCheckBoxMenuItem opcion = (JCheckBoxMenuItem) evt.getSource();
        // The html wrapper makes Swing render the message as HTML, so the br tag splits it onto
        // two lines. The dialog is modal and the call waits until it closes, so the reselect
        // happens afterwards.
        JOptionPane.showMessageDialog(this, "<html>¡¡"+opcion.getText()+"!!<br/>...demasiado pedir.</html>");
        if(!opcion.getName().equals("BásicaOption")) jCheckBoxMenuItem1.setSelected(true);
    }

    /**
     * Replaces the number display wholesale; the controller passes the full operand or result
     * text.
     */
    void setDisplay(String s) {
        jTextField1.setText(s);
    }

    void setExpression(String s) {
        jLabel1.setText(s);
    }

    /**
     * Must run after initComponents. Each grid child is cast to JButton; a component that isn't
     * one would throw, and the empty catch skips it, so only buttons get the listener.
     */
    void subscribirABotones(CalcuControl calcuControl) {
        for(int i=0;i<jPanel1.getComponentCount();i++){
             try{((JButton) jPanel1.getComponent(i)).addActionListener(calcuControl);}catch(Exception e){}
             // CLR sits in jPanel4, outside the grid, so the loop over jPanel1 never reaches it
             // and it is given the listener directly.
             this.jButton17.addActionListener(calcuControl);
        }
    }

}

/*
 * Swing dialog standing for one simulated device, with four panels stacked vertically: document
 * folder, login, options (send, CAS/non-CAS, connect) and status. Each dialog takes its number
 * from a static counter shared by every dialog, and that number sets its title and default folder
 * path. The button listeners call protected hooks (connect, disconnect, sendFile, login,
 * processQueue) that do nothing here, so a subclass supplies the device behaviour. The login and
 * send buttons start disabled. sessionHasEnded enables login again and disables send. Message
 * prompts are dropped when the owning device has noPrompts set.
 */
package com.ti.et.education.commproxy.dummy;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

class DummyDeviceDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    //.......................................................................
    // instance variables
    //.......................................................................

    protected JTextField usernameField = new JTextField();
    protected JTextField passwordField = new JTextField();
	protected JTextField docRootPathField = new JTextField(25);
	protected JButton browseButton = new JButton("Choose Location");
    protected JButton loginButton = new JButton("Login");
	protected JButton sendBtn = new JButton("Send");
	protected JRadioButton casChoice = new JRadioButton("CAS");
	protected JRadioButton nonCASChoice = new JRadioButton("non-CAS");
	protected JButton connectBtn = new JButton("Connect");
	protected ButtonGroup choiceBtnGroup = new ButtonGroup();

	protected DummyNodeID deviceID = null;
	//shared counter so that each dialog gets its own device number
	protected static byte currentDeviceNumber = 1;
	/**
	 * Copied from the shared counter in the constructor. Because both are bytes, the counter wraps
	 * from 127 to -128 after that many dialogs.
	 */
	protected byte deviceNumber = 0;
	protected int sessionHandle = -1;
	protected DummyPhoenixDevice device;
	
	protected JLabel statusLabel = new JLabel("Recent Comm:");
	protected JTextField statusField = new JTextField(20);

	//used for the send file action 
	protected static File defaultSendDirectory = null;
    
	//.......................................................................
    // constructors
    //.......................................................................

    DummyDeviceDialog(DummyPhoenixDevice pDevice) {
    	super();
    	this.device = pDevice;
    	// The shared counter is read here and only incremented after the dialog is built. So the
    	// first dialog is numbered 1 and leaves the counter at 2.
    	deviceNumber = currentDeviceNumber;
    	setTitle("Device #: " + deviceNumber);
    	// BoxLayout on the Y axis stacks the panels top to bottom, with 10-pixel rigid gaps
    	// between them.
    	getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
    	getContentPane().add(createTopPanel());
    	getContentPane().add(Box.createRigidArea(new Dimension(0,10)));
    	getContentPane().add(createLoginPanel());
    	getContentPane().add(Box.createRigidArea(new Dimension(0,10)));
    	getContentPane().add(createDevTypePanel());
    	getContentPane().add(Box.createRigidArea(new Dimension(0,10)));
    	getContentPane().add(createStatusPanel());
    	
    	pack();
    	currentDeviceNumber++;
    }
    
    //top panel
	private JPanel createTopPanel() {
		
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setBorder(BorderFactory.createTitledBorder("Path to Document Folder Location"));
		panel.add(createComponentPairPanel(docRootPathField, browseButton));
		// The default path comes from the device number; device 3 gets C:\dummydevices\device3.
		// The field is read-only, so only the Choose Location button can change it.
		docRootPathField.setText("C:\\dummydevices\\device" + deviceNumber);

		// Stops BoxLayout from stretching the text field taller than one line.
		fixHeightProblem(docRootPathField);
		docRootPathField.setEditable(false);
		
		browseButton.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						choosePath();
					}
				}
		);
		
		return panel;
		
	}
	
	//login panel
    private JPanel createLoginPanel() {

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(BorderFactory.createTitledBorder("Login"));
        
        panel.add(createComponentPairPanel(new JLabel("Username"), usernameField));
        fixHeightProblem(usernameField);
        
        panel.add(Box.createRigidArea(new Dimension(0,10)));
        
        panel.add(createComponentPairPanel(new JLabel("Password"), passwordField));
    	fixHeightProblem(passwordField);

    	panel.add(Box.createRigidArea(new Dimension(0,10)));

        panel.add(createComponentPairPanel(loginButton, null));
        // Starts disabled; in this class only sessionHasEnded enables it.
        loginButton.setEnabled(false);
        
        loginButton.addActionListener(
        		new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						login();
					}
				}
        	);
        
        return panel;
    }

    //device type panel
    private JPanel createDevTypePanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(BorderFactory.createTitledBorder("Options"));
        
        // Placed left to right in this order, with 10-pixel gaps between them.
        panel.add(createComponentTuplePanel(new JComponent[] {sendBtn, casChoice, nonCASChoice, connectBtn}));
        choiceBtnGroup.add(casChoice);
        choiceBtnGroup.add(nonCASChoice);
        // The group makes the two choices mutually exclusive, and CAS is preselected.
        choiceBtnGroup.setSelected(casChoice.getModel(), true);

        connectBtn.addActionListener(
        		new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                    	// now see which state we are in based on button label
                    	if (connectBtn.getText().equals("Connect")) {
                        	// then we need to connect
                    		connectBtn.setText("Disconnect");
                    		// The label is switched before the hook runs, so the button text
                    		// itself records whether the next click connects or disconnects.
                    		connect();
                    	} else {
                    		// then we need to disconnect
                    		connectBtn.setText("Connect");
                    		disconnect();
                    	}
                    }
                }
        	);
        
        // Starts disabled, and sessionHasEnded disables it again.
        sendBtn.setEnabled(false);

        sendBtn.addActionListener(
        		new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                 	   JFileChooser sendFileChooser = new JFileChooser();
                 	   // The static directory is shared by all dialogs, so a folder picked in one
                 	   // dialog opens first in the next. While it is still null, the chooser opens
                 	   // at the user's default directory.
                 	   sendFileChooser.setCurrentDirectory(defaultSendDirectory);
                 	   int option = sendFileChooser.showSaveDialog(DummyDeviceDialog.this);
                 	   if (option == JFileChooser.APPROVE_OPTION) {
                 	       File selectedFile = sendFileChooser.getSelectedFile();
                 	       // Updated only when a file is approved; cancelling keeps the previous
                 	       // directory.
                 	       defaultSendDirectory = sendFileChooser.getCurrentDirectory();
                 	       sendFile(selectedFile);
                 	   }
                    }
                }
        	);
        
        return panel;
    }
    
    //status panel
    private JPanel createStatusPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        
        panel.add(createComponentPairPanel(statusLabel, statusField));
        
        statusField.setEditable(false);
        return panel;
    }
    
    //.......................................................................
    // overridable hooks
    //.......................................................................

	protected void connect() {
	}
	
	protected void disconnect() {
	}

	/**
	 * Receives the file picked in the Send chooser; the base dialog ignores it.
	 */
	protected void sendFile(File fileToSend) {
	}

	/**
	 * Called when the session is over: login becomes possible again and sending is blocked until a
	 * subclass re-enables it.
	 */
	protected void sessionHasEnded() {

        loginButton.setEnabled(true);
        sendBtn.setEnabled(false);
	
	}

	//.......................................................................
    // private methods
    //.......................................................................

    private void choosePath() {
    	//choose a path to use to setup this device
		JFileChooser fileChooser = new JFileChooser();
		// Only folders can be picked, and the chooser starts at the path currently shown.
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fileChooser.setSelectedFile(new File(docRootPathField.getText()));
		
		int dialogStatus = fileChooser.showOpenDialog(this);
		if (dialogStatus == JFileChooser.APPROVE_OPTION) {
			// The field changes only on approval, and it stores the absolute path.
			docRootPathField.setText(fileChooser.getSelectedFile().getAbsolutePath());
		}
    	
    }

    protected void login() {
    }
    
	protected void showMessageDialog(String message) {
		
		// When the device's noPrompts flag is set, the message is dropped without showing
		// anything.
		if (!device.noPrompts) {
			JOptionPane.showMessageDialog(this, message);
		}
	}

	protected void processQueue() {
	}

	//.......................................................................
    // helper panel creation methods
    //.......................................................................

    private JPanel createComponentPairPanel(JComponent comp1, JComponent comp2) {
    	
    	// The leading glue pushes both components to the right edge. A null component is skipped
    	// but the 10-pixel gap is still added, so the login button alone still has a gap after it.
    	JPanel panel = new JPanel();
    	panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    	panel.add(Box.createHorizontalGlue());
    	if (comp1 != null) panel.add(comp1);
    	panel.add(Box.createRigidArea(new Dimension(10, 0)));
    	if (comp2 != null) panel.add(comp2);
    	return panel;

    }

    /**
     * Gaps go only between entries, so the four option components get three gaps.
     */
    private JPanel createComponentTuplePanel(JComponent[] tupleToPlace) {
        
    	JPanel panel = new JPanel();
    	panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    	panel.add(Box.createHorizontalGlue());
    	for (int tupleIndex = 0; tupleIndex < tupleToPlace.length; tupleIndex++) {
    		panel.add(tupleToPlace[tupleIndex]);
    		if (tupleIndex+1 < tupleToPlace.length) {
    			panel.add(Box.createRigidArea(new Dimension(10, 0)));
    		}
    	}
    	return panel;
    
    }

    /**
     * Limits the maximum height of the text field to its preferred height.
     * @param textField
     */
	private void fixHeightProblem(JTextField textField) {

		// Keeps the current maximum width but caps the maximum height at the preferred height.
		textField.setMaximumSize(new Dimension(textField.getMaximumSize().width, textField.getPreferredSize().height));

    }

}

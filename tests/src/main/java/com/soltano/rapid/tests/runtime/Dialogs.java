package com.soltano.rapid.tests.runtime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Finding the widgets of dialogs and wizards, answering a dialog that blocks while it is open, as
 * a user does, and running what the display has queued.
 */
final class Dialogs {

	private Dialogs() {
	}

	/**
	 * Runs a script on the next dialog of a type that opens, inside the dialog's event loop, and
	 * closes the dialog if the script left it open.
	 */
	static <T extends Window> void whenOpen(Class<T> type, Consumer<T> script) {
		final Display display = Display.getCurrent();
		display.timerExec(100, new Runnable() {
			int tries = 100;

			public void run() {
				for (Shell shell : display.getShells()) {
					if (type.isInstance(shell.getData())) {
						T window = type.cast(shell.getData());
						try {
							script.accept(window);
						} finally {
							if (window.getShell() != null) {
								window.close();
							}
						}
						return;
					}
				}
				if (--tries > 0) {
					display.timerExec(100, this);
				}
			}
		});
	}

	/** Runs what is queued on the display. */
	static void flush() {
		while (Display.getCurrent().readAndDispatch()) {
		}
	}

	/**
	 * Runs an action and what it queues on the display; fails if anything is logged as an error
	 * meanwhile.
	 */
	static void logsNoError(Runnable action) {
		List<IStatus> errors = new ArrayList<IStatus>();
		ILogListener listener = (status, plugin) -> {
			if (status.getSeverity() == IStatus.ERROR) {
				errors.add(status);
			}
		};
		Platform.addLogListener(listener);
		try {
			action.run();
			flush();
		} finally {
			Platform.removeLogListener(listener);
		}
		if (!errors.isEmpty()) {
			throw new AssertionError(errors.get(0).getMessage(), errors.get(0).getException());
		}
	}

	/** The control after the label with the given text. */
	static Control field(Control root, String label) {
		for (Label each : all(root, Label.class)) {
			if (label.equals(each.getText())) {
				List<Control> siblings = Arrays.asList(each.getParent().getChildren());
				return siblings.get(siblings.indexOf(each) + 1);
			}
		}
		throw new AssertionError("no field " + label);
	}

	/** The controls of a type under a control, in the order of the widget tree. */
	static <T extends Control> List<T> all(Control root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof Composite) {
			for (Control child : ((Composite) root).getChildren()) {
				found.addAll(all(child, type));
			}
		}
		return found;
	}
}

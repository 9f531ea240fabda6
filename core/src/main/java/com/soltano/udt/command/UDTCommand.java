package com.soltano.udt.command;

import org.eclipse.gef.commands.Command;

/**
 * A command on the UIML documents of a project.
 */
public abstract class UDTCommand extends Command {
}

/*
 * Replaces a conditional's expressions with the given list, keeping its order.
 */
package com.soltano.rapid.command;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RConditional;
import com.soltano.rapid.RExpression;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

public class SetExpressionsCommand extends Command {
	
	
	/**
	 * Declared as the wider activity type, but the constructor accepts only RConditional, so the
	 * instanceof check in execute fails only when it is null.
	 */
	private RAbstractActivity activity;
	private List<RExpression> expressions;

	public SetExpressionsCommand ( RConditional activity, List<RExpression> expressions ) {
		this.activity = activity;
		this.expressions = expressions;
	}

	public void execute() {
		if (this.activity instanceof RConditional){
			EList<RExpression> list = ((RConditional)activity).getExpressions();
			list.clear();
			list.addAll( this.expressions );
		}
	}


}

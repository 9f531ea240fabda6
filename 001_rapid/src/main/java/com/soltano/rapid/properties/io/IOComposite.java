/*
 * Edits the alias and type of a process input or output node in a two-column property form. Typing
 * in the alias field or changing the combo selection fires a dirty event. setModel loads a node
 * into the fields with those listeners detached, so loading does not mark the form dirty. The
 * section reads the edited values back through getIOAlias and getType.
 */
package com.soltano.rapid.properties.io;

import com.soltano.rapid.RIONode;
import com.soltano.rapid.RType;
import com.soltano.rapid.RTypeEnum;
import com.soltano.rapid.impl.RapidFactoryImpl;
import com.soltano.rapid.properties.composite.RapidPropertyComposite;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class IOComposite extends RapidPropertyComposite {
	
	private Label              nameLabel           = null;
	private Text               nameText            = null;
	private Label              typeLabel           = null;
	private Combo              typeCombo           = null;
		
	private ComboViewer        viewer              = null;
	private FormToolkit        factory             = null;
	
	/**
	 * setModel detaches and re-attaches this listener, so it must stay the single instance held in
	 * this field.
	 */
	private ISelectionChangedListener selectionListener= new ISelectionChangedListener()
	{
		public void selectionChanged( SelectionChangedEvent event )
		{
			fireDirtyEvent();
		}
	};
	
	private ModifyListener modifyListener= new ModifyListener()
	{
		public void modifyText( ModifyEvent e )
		{
			fireDirtyEvent();
		}
	};
	
	public IOComposite( Composite parent, int style, FormToolkit factory )
	{
		super( parent, style );
		this.factory= factory;
		initialize();
	}

	private void initialize()
	{
		GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.horizontalSpan = 2;
		gridData1.verticalAlignment = GridData.CENTER;
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.CENTER;
		GridData gridData2 = new GridData();
		gridData2.horizontalSpan = 2;
		GridLayout gridLayout1 = new GridLayout();
		gridLayout1.numColumns = 2;

		// Widgets come from the supplied toolkit so they match the form's look. Labels go in
		// column one and editors in column two.
		this.nameLabel = this.factory.createLabel( this, "Alias:" );
		this.nameLabel.setLayoutData( new GridData() );
		
		this.nameText = this.factory.createText( this, "" );
		this.nameText.setLayoutData( gridData );
		this.nameText.addModifyListener( this.modifyListener );
		
		this.typeLabel= this.factory.createLabel( this, "Type:" );
		this.typeLabel.setLayoutData( new GridData() );
		
		createTypeCombo();
		
		this.setSize( new Point( 300, 200 ) );
		this.setLayout( gridLayout1 );
	}
	
	private void createTypeCombo()
	{
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.CENTER;
		
		this.viewer = new ComboViewer( this, SWT.BORDER );
		this.typeCombo = this.viewer.getCombo();
		this.typeCombo.setLayoutData( gridData );
		// The content provider ignores the input and lists every RTypeEnum value.
		this.viewer.setContentProvider( new RTypeContentProvider() );
		this.viewer.setLabelProvider( new RTypeLabelProvider() );
		this.viewer.setInput( RTypeEnum.values() );
		this.viewer.addSelectionChangedListener( selectionListener );
	}
	
	/** Get the alias */
	public String getIOAlias()
	{
		return this.nameText.getText();
	}
	
	/** Get the type */
	public RType getType()
	{
		// Builds a new RType from the factory on each call, holding the selected enum value. With
		// no selection it returns null.
		IStructuredSelection selection= (IStructuredSelection) this.viewer.getSelection();
		RType type= null;
		
		if ( !selection.isEmpty() )
		{
			RTypeEnum rType= (RTypeEnum) selection.getFirstElement();
			
			type= RapidFactoryImpl.init().createRType();
			type.setType( rType );
		}
		
		return type;
	}
	
	/** Set the model */
	public void setModel( RIONode model )
	{
		// The listeners come off first so that the setText and setSelection calls below do not
		// fire dirty events.
		this.nameText.removeModifyListener( this.modifyListener );
		this.viewer.removeSelectionChangedListener( this.selectionListener );
		
		try
		{
			String alias= model.getAlias();
			RType type= model.getType();
			
			// A node without a type leaves both fields showing their previous values.
			if ( type != null )
			{
				RTypeEnum rType= type.getType();
				StructuredSelection selection= new StructuredSelection( rType );
				
				// With no alias, the field is filled with the type's name as a default.
				if ( alias != null )
					this.nameText.setText( alias );
				else
				{
					String name= rType.getName();
					this.nameText.setText( name );
				}

				// The second argument asks the viewer to reveal the selected item.
				this.viewer.setSelection( selection, true );
			}
			
		} catch (Exception e)
		{
		  e.printStackTrace();
		} finally
		{
			// Re-attached in finally so that editing keeps firing dirty events even if reading the
			// model threw.
			this.nameText.addModifyListener( this.modifyListener );
			this.viewer.addSelectionChangedListener( this.selectionListener );
		}
	}
	
}

package com.soltano.rapid.navigator;

import com.soltano.core.ui.thumbnail.Thumbnail;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.editor.RapidEditor;
import com.soltano.rapid.editor.RapidEditorInput;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;

/**
  * A {@link Thumbnail} for Rapid.
  */
public class RapidThumbnail extends Thumbnail {

  /**
   * Constructor.
   * 
   * @param parent
   *          the parent of this thumbnail. Must not be null.
   * @param style
   *          the style of this thumbnail.
   * @param model
   *          The model object that this thumbnail represents.
   */
  public RapidThumbnail(Composite parent, int style, Object model) {
    super(parent, style, model);
  }
  
  /* (non-Javadoc)
   * @see com.soltano.core.ui.thumbnail.Thumbnail#isEditing()
   */
  @Override
  public boolean isEditing() {
    // True only when the active editor is a Rapid editor open on this thumbnail's file.
    boolean bool = false;
    
    WorkbenchHelper helper = WorkbenchHelper.getInstance();
    IEditorPart activeEditorPart = helper.getActiveEditor();
    
    if (activeEditorPart instanceof RapidEditor) {
      RapidEditor activeEditor = (RapidEditor) activeEditorPart;
      IEditorInput activeInput = activeEditor.getEditorInput();
      
      // The input of a RapidEditor should always be an instance of RapidEditorInput.
      RapidEditorInput rapidInput = (RapidEditorInput) activeInput;
      IFile file = rapidInput.getFile();
      
      // Compares with the model's equals, so two handles to the same workspace file match.
      bool = model.equals(file);
    }
    
    return bool;
  } 
}

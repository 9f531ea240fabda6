package com.soltano.rapid.util.xsd;

import com.soltano.rapid.RAdd;
import com.soltano.rapid.RConcat;
import com.soltano.rapid.RTransform;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.TreeItem;
import org.jdom.Content;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class XSDHelper
{
	/**
	 * Joins path segments in qualified names; the finders split on its first occurrence, so a
	 * segment name that itself contains "." cannot be matched.
	 */
	public final static String QUALIFIED_SEPARATOR = ".";
	public final static String SCHEMA_TAG_NAME = "schema";
	public final static String ATTRIBUTE_NAME = "name";

	/**
	 * Lazily created with no synchronization, so concurrent first calls to getInstance may each
	 * build their own instance.
	 */
	private static XSDHelper instance = null;

	public static XSDHelper getInstance()
	{
		if ( instance == null )
		{
			instance = new XSDHelper();
		}
		return instance;
	}

	/**
	 * Returns a fully qualified identifier for a given element which includes
	 * the parental hierarchy of the element from the top excluding the highest
	 * level schema identifier. For example if the element is "name" and its
	 * parent is "student" which is under "group" and which is under "schema",
	 * then the fully qualified name excludes "schema" and is "group.student.name".
	 * 
	 * @param element
	 *            , the element which fully qualified name is needed.
	 * @return qualified identifier.
	 */
	public String qualifyIdentifier( Element element )
	{
		String qualifiedName = "";
		Element node = element;
		while ( node != null )
		{
			String name = getElementName( node );
			// Stops at the first ancestor whose "name" attribute or tag equals "schema", so that
			// ancestor and everything above it are left out of the result.
			if ( name.equals( SCHEMA_TAG_NAME ) )
			{
				break;
			}

			// prepend the new node name, separated by "." if the
			// qualified name is not empty
			qualifiedName = ( qualifiedName.isEmpty() ) ? name : name
					+ QUALIFIED_SEPARATOR + qualifiedName;

			// check the next parent
			node = node.getParentElement();
		}
		return qualifiedName;
	}

	/**
	 * Returns name of an element, if the "name" attribute set for the given
	 * element, otherwise returns the name of the element.
	 * 
	 * @param element
	 *            for which the name is returned.
	 * @return name of the element defined either by the attribute or the tag
	 *         itself.
	 */
	public String getElementName( Element element )
	{
		String name = element.getAttributeValue( ATTRIBUTE_NAME );
		if ( name != null )
		{
			return name;
		}
		return element.getName();
	}

	/**
	 * Returns type of an element, if the "type" attribute set for the given
	 * element, otherwise returns "none".
	 * 
	 * @param element
	 *            for which the type is returned.
	 * @return value of the "type" attribute, or "none" if it is not set.
	 */
	public String getElementType( Element element )
	{
		String name = element.getAttributeValue( "type" );
		if ( name != null )
		{
			return name;
		}
		return "none";
	}

	/**
	 * Find the element specified by the qualified name.
	 */
	public Element findElement( Document document, String qualifiedName )
	{
		Element element = null;
		if ( document != null )
		{
			// Throws if the document has no root element; only a null document is handled here.
			Element rootElement = document.getRootElement();
			List< Element > children = rootElement.getChildren();

			// The fast path follows only the first child matching each segment, so it can miss a
			// path that continues under a later sibling with the same name.
			element = findElement( children, qualifiedName );
			if( element == null )
			{
				// Falls back to a search that backtracks across every same-named branch when the
				// first-match walk finds nothing.
				element = findElementBruteForce(rootElement, qualifiedName);
			}
			
		}
		return element;
	}

	/**
	 * Searches the children of the given element for the qualified name,
	 * trying every matching branch until the full path is resolved.
	 */
	@SuppressWarnings("unchecked")
	public Element findElementBruteForce(Element tree, String qualifiedName) 
	{
		List<Element> children = tree.getChildren();
		
		if (!children.isEmpty()) 
		{
			for (Element child : children) 
			{
				String currentName = child.getAttributeValue(ATTRIBUTE_NAME);
				
				int end = qualifiedName.length();
				// A separator at index 0 is not treated as a split, so ".a" is matched whole
				// against the child's name.
				int sep = qualifiedName.indexOf(QUALIFIED_SEPARATOR);
				
				// For "group.student.name" this gives resolved "group" and unresolved
				// "student.name".
				String resolved = (sep > 0) ? qualifiedName.substring(0, sep) : qualifiedName;
				String unresolved = (sep > 0) ? qualifiedName.substring(sep + 1, end) : "";
				
				
				// Children with no "name" attribute give a null currentName and never match,
				// though their subtrees are never searched either.
				if (resolved.equals(currentName)) 
				{
					if (unresolved.equals("")) 
					{
						return child;
					} else 
					{
						// If this branch fails, the loop goes on to later siblings with the same
						// name; this backtracking is the difference from findElement.
						Element target = findElementBruteForce(child, unresolved);
						
						if (target != null) 
						{
							return target;
						}
					}
				}
			}
			
			return null;
			
		} else 
		{
			return null;
		}
	}

	/**
	 * Searches the child items of the given tree item by their text, trying
	 * every matching branch until the full qualified name is resolved.
	 */
	public TreeItem findTreeItemBruteForce(TreeItem tree, String qualifiedName) 
	{
		TreeItem[] children = tree.getItems();
		
		if (children.length > 0) 
		{
			for (TreeItem child : children) 
			{
				// Matches on the visible item text, so the path segments must equal the labels
				// shown in the tree.
				String currentName = child.getText();
				
				int end = qualifiedName.length();
				int sep = qualifiedName.indexOf(QUALIFIED_SEPARATOR);
				
				String resolved = (sep > 0) ? qualifiedName.substring(0, sep) : qualifiedName;
				String unresolved = (sep > 0) ? qualifiedName.substring(sep + 1, end) : "";
				
				if (resolved.equals(currentName)) 
				{
					if (unresolved.equals("")) 
					{
						return child;
					} else 
					{
						// Backtracks the same way as findElementBruteForce when a same-named
						// branch does not hold the rest of the path.
						TreeItem target = findTreeItemBruteForce(child, unresolved);
						
						if (target != null) 
						{
							return target;
						}
					}
				}
			}
			
			return null;
			
		} else 
		{
			return null;
		}
	}

	@SuppressWarnings( "unchecked" )
	public Element findElement( List< Element > rootChildElements, String qualifiedName )
	{
		Element element = null;

		// iterate over the children of root, searching for matching ones
		for ( Element elementItem : rootChildElements )
		{
			// Only the "name" attribute is compared here, unlike getElementName, which falls back
			// to the tag name.
			String elementName = elementItem.getAttributeValue( ATTRIBUTE_NAME );

			// helping variables for checks
			int end = qualifiedName.length();
			int separatorLocation = qualifiedName.indexOf( QUALIFIED_SEPARATOR );

			// check if have more levels to go deeper
			String checkingNowPart = ( separatorLocation > 0 ) ? qualifiedName
					.substring( 0, separatorLocation ) : qualifiedName;
			String nextLevelPart = ( separatorLocation > 0 ) ? qualifiedName
					.substring( separatorLocation + 1, end ) : "";

			// if found element that matches part of the name
			if ( checkingNowPart.equals( elementName ) )
			{
				// get the list of children of the found element
				List< Element > children = elementItem.getChildren();

				// if last level required, return current element
				if ( nextLevelPart.equals( "" ) )
				{
					// return the found element
					element = elementItem;
					// Stops at the first element whose name matches the last segment.
					break;
				}
				// go deeper on the found element
				return findElement( children, nextLevelPart );
			}
		}
		return element;
	}

	public Document createDocument( String content ) throws IOException
	{
		Document document = null;

		// if null string provided, leave empty
		if ( content == null )
		{
			return document;
		}

		// build the jdom tree from string input
		Reader input = new StringReader( content );
		try
		{
			SAXBuilder builder = new SAXBuilder();
			// do not resolve external entities
			builder.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			builder.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			document = builder.build( input );
		}
		catch ( JDOMException e )
		{
			// Parse errors are only printed, and the method then returns null, the same as for
			// null input.
			e.printStackTrace();
		}
		finally
		{
			// Closing a byte array stream releases nothing, but the finally block keeps the stream
			// closed on every path.
			input.close();
		}
		return document;
	}

	public Document applyAggregateTransforms(
			List< RTransform > rAggregateTransforms, Document imported )
	{
		// create working document
		Document size1Doc = (Document) imported.clone();

		int size = rAggregateTransforms.size();
		if ( size <= 0 )
		{
			// In this case the unmodified input is returned, not the clone.
			return imported;
		}

		// find the first aggregate transform, create a new single element with
		// the same target path
		RConcat rAggregateFirst = (RConcat) rAggregateTransforms.get( 0 );
		// The first transform is cast to RConcat once the list is known to be non-empty.
		String targetPath = rAggregateFirst.getTargetPath();
		// The new element is added to the working copy before any source elements are removed.
		Element singleEl = createElement( size1Doc, targetPath );

		// mark the type of the new element a string
		singleEl.setAttribute( "type", "String" );

		// iterate over the transforms, delete the source elements and their
		// childless parents
		for ( RTransform transform : rAggregateTransforms )
		{
			if ( transform instanceof RConcat )
			{
				RConcat aggregate = (RConcat) transform;
				Element toDelete = findElement( size1Doc, aggregate
						.getSourcePath() );

				// delete childless parents
				if ( toDelete != null )
				{
					// Removes the source element and then each ancestor left with no element
					// children.
					deleteChildlessParents( toDelete );
				}
			}
		}
		return size1Doc;
	}

	public void deleteChildlessParents( Element element )
	{
		Element parent = element.getParentElement();
		element.detach();

		// if parent is empty, delete it next
		if ( parent != null && parent.getChildren().isEmpty() )
		{
			deleteChildlessParents( parent );
		}
	}

	@SuppressWarnings( "unchecked" )
	public Element findCommonParent( Document document,
			LinkedList< RConcat > aggregateTransforms )
	{
		List< Element > aggElements = new LinkedList< Element >();
		for ( RTransform transform : aggregateTransforms )
		{
			RConcat aggregate = (RConcat) transform;
			Element element = findElement( document, aggregate.getSourcePath() );
			if ( element != null )
			{
				aggElements.add( element );
			}
		}

		// start checking from root element
		Element commonParent = null;
		Element rootElement = document.getRootElement();
		boolean notFinishedYet = true;
		while ( notFinishedYet )
		{

			// Checks each level from the root downward. If exactly one child at a level contains
			// every aggregate element, the search goes down into that child.
			for ( Element lowerElement : (List< Element >) rootElement.getChildren() )
			{
				// check element against all aggregate nodes
				for ( Element aggElement : aggElements )
				{
					boolean isAncestor = lowerElement.isAncestor( aggElement );
					if ( isAncestor )
					{
						// Records the first child at this level that is an ancestor of an
						// aggregate element.
						if ( commonParent == null )
						{
							commonParent = lowerElement;
						}
						else if ( commonParent == lowerElement )
						{
							// do nothing
						}
						else
						{
							// two common parents found at the same level, break
							return rootElement;
						}
					}
					else
					{
						// An aggregate element that is a direct child of the current level means
						// no deeper common parent exists.
						Element aggParent = aggElement.getParentElement();
						Element lowerParent = lowerElement.getParentElement();
						if ( lowerParent == aggParent )
						{
							// an aggregate element sits directly at this level
							return rootElement;
						}
					}
				}
			}

			// check if done, no matches found
			if ( commonParent == null )
			{
				// No child at this level contains an aggregate element, so the current level is
				// the answer.
				return rootElement;
			}

			// otherwise descend into the common parent
			rootElement = commonParent;
			commonParent = null;
		}
		return rootElement;
	}

	public String getSourcePath( Element element )
	{
		Element parent = element.getParentElement();
		String thisName = element.getAttributeValue( ATTRIBUTE_NAME );

		// A null "name" on the starting element makes isEmpty throw; an empty one returns "".
		while ( parent != null && !thisName.isEmpty() )
		{
			String parentName = parent.getAttributeValue( ATTRIBUTE_NAME );
			if ( parentName == null )
			{
				// Ends at the first ancestor with no "name" attribute and returns the path built
				// so far, without that ancestor.
				return thisName;
			}
			thisName = parentName + "." + thisName;
			parent = parent.getParentElement();
		}
		// Also reached when the walk runs past the top without meeting an unnamed ancestor.
		return "";
	}

	@SuppressWarnings( "unchecked" )
	public Document applyMergingTransforms(
			List< RTransform > rMergingTransforms, Document imported )
	{
		XSDHelper helper = XSDHelper.getInstance();
		// create working document
		Document merge = (Document) imported.clone();
		Map< String, List< Content >> duplicateContent = new HashMap< String, List< Content >>();
		List< Element > duplicatesList = new LinkedList< Element >();
		Map< String, List< Element >> duplicateChildElements = new HashMap< String, List< Element >>();

		// find all source nodes as a single list for those not to be moved
		for ( RTransform transform : rMergingTransforms )
		{
			if ( transform instanceof RAdd )
			{
				RAdd add = (RAdd) transform;
				if ( add.isIsSource() )
				{
					// get the source node
					Element srcElement = findElement( merge, add.getFromPath() );
					// A missing source element is skipped here.
					if ( srcElement == null )
					{
						continue;
					}
					Element parent = srcElement.getParentElement();
					String parentName = helper.getElementName( parent );

					// check if top level tag
					if ( SCHEMA_TAG_NAME.equals( parentName ) )
					{
						// mark all children as duplicates
						for ( Element child : (List< Element >) parent.getChildren() )
						{
							duplicatesList.add( child );
						}
					}
					else
					{
						duplicatesList.add( srcElement );
					}
				}
			}
		}

		// Second pass: a non-preserved add whose target is missing stashes its content under the
		// target path. A later preserved add for the same path uses that content.
		for ( RTransform transform : rMergingTransforms )
		{
			if ( transform instanceof RAdd )
			{
				RAdd add = (RAdd) transform;
				boolean isPreserved = add.isPreserved();
				String srcPath = add.getFromPath();
				String tgtPath = add.getToPath();

				// check that the target element already exists
				Element tgtExistsElement = findElement( merge, tgtPath );
				Element srcElement = findElement( merge, srcPath );
				if ( srcElement == null )
				{
					// abandon transforms
					return merge;
				}

				// if preserved element required
				if ( isPreserved )
				{
					// create a new element with the copy name
					String[] split = tgtPath.split( "\\." );
					// The last path segment becomes the new element's name, for example "b" from
					// "a.b".
					String copyElName = split[ split.length - 1 ];

					// get the type of the source element
					String elType = helper.getElementType( srcElement );

					// create a new metadata element
					Namespace ns = srcElement.getNamespace();
					Element singletonEl = new Element( "element", ns );

					// add it above the source element, one level down sibling
					// to source
					Element srcParent = srcElement.getParentElement();
					int index = srcParent.indexOf( srcElement );

					// update parameters of the singleton
					singletonEl.setAttribute( "type", elType );
					singletonEl.setAttribute( "name", copyElName );
					// Inserted at the source's position, so it takes the source's place among its
					// siblings.
					srcParent.addContent( index, singletonEl );

					// content saved earlier for the target path
					List< Content > content = duplicateContent.get( tgtPath );

					// take the source content and detach the source element
					List< Content > removedContent = srcElement.removeContent();
					List< Element > childElements = duplicateChildElements
							.get( tgtPath );
					srcElement.detach();

					if ( content != null )
					{
						// Stashed content goes in first, then the source's own content.
						singletonEl.addContent( content );
					}

					if ( removedContent != null )
					{
						singletonEl.addContent( removedContent );
					}

					if ( childElements != null )
					{
						for ( Element child : childElements )
						{
							// Clones of siblings removed earlier are appended back to the end of
							// this parent.
							srcParent.addContent( child );
						}
					}

				}
				else
				{
					if ( tgtExistsElement == null )
					{
						// clear out source content, move to dup map for later
						List< Element > duplicateElements = new LinkedList< Element >();
						List< Element > elementsToDelete = new LinkedList< Element >();
						Element srcParent = srcElement.getParentElement();
						for ( Element child : (List< Element >) srcParent.getChildren() )
						{
							// Siblings marked as sources stay. All others are cloned out and kept
							// for the later preserved add.
							if ( !duplicatesList.contains( child ) )
							{
								duplicateElements.add( child );
							}
						}

						// detach the duplicates, keeping clones of them
						while ( !duplicateElements.isEmpty() )
						{
							Element el = duplicateElements.get( 0 );
							Element clone = (Element) el.clone();
							// removeContent detaches the element from the parent while the clone
							// is kept.
							srcParent.removeContent( el );
							duplicateElements.remove( 0 );
							elementsToDelete.add( clone );
						}

						// save the content of the source element
						duplicateContent
								.put( tgtPath, srcElement.removeContent() );
						duplicateChildElements.put( tgtPath, elementsToDelete );

						// at the end, remove the source element
						srcElement.detach();

						// if the parent has no children left, recursively
						// delete childless parents
						if ( srcParent.getChildren().isEmpty() )
						{
							recursiveParentCheck( srcParent );
						}
					}
				}
			}
		}
		return merge;
	}

	private void recursiveParentCheck( Element element )
	{
		XSDHelper helper = XSDHelper.getInstance();
		Element parent = element.getParentElement();
		// Despite its name, this holds the element's own name; the walk stops when the element
		// itself is the schema element.
		String parentName = helper.getElementName( element );

		// stop at the top level schema element
		if ( SCHEMA_TAG_NAME.equals( parentName ) )
		{
			return;
		}

		// if the parent has other children, delete this element,
		// otherwise continue with the parent
		if ( parent.getChildren().size() > 1 )
		{
			// delete the element
			element.detach();

		}
		else
		{
			recursiveParentCheck( parent );
		}
	}

	public Document applyMappingTransforms(
			List< RTransform > rMergingTransforms, Document imported,
			Document mapping )
	{
		XSDHelper helper = XSDHelper.getInstance();
		// create working document
		Document merge = (Document) imported.clone();
		Document map = (Document) mapping.clone();
		List< String > mappingPaths = new LinkedList< String >();

		// select only the leaf elements in imported
		Element root = merge.getRootElement();
		Iterator< Object > descendants = root.getDescendants();
		List< Element > leaves = new LinkedList< Element >();
		while ( descendants.hasNext() )
		{
			Object object = descendants.next();
			if ( object instanceof Element )
			{
				Element el = (Element) object;
				List< Element > children = el.getChildren();
				// Leaves are elements with no element children; text content does not count.
				if ( children.isEmpty() )
				{
					leaves.add( el );
				}
			}
		}
		// iterate over leaves, and produce fully qualified identifiers
		for ( Element element : leaves )
		{
			// Duplicate qualified names are allowed; the loop below creates the target at most
			// once.
			mappingPaths.add( helper.qualifyIdentifier( element ) );
		}

		// iterate over transforms
		for ( RTransform transform : rMergingTransforms )
		{
			// if is an Add transforms
			if ( transform instanceof RAdd )
			{
				RAdd add = (RAdd) transform;
				// check what are the source and destination elements
				String srcPath = add.getFromPath();
				String tgtPath = add.getToPath();

				// check that the target element already exists
				Element tgtExistsElement = findElement( merge, tgtPath );

				// look up the source element in the mapping document
				Element srcElement = findElement( map, srcPath );

				// if no source element found, stop
				if ( srcElement == null )
				{
					return merge;
				}

				// target doesn't exist, need to create it
				if ( tgtExistsElement == null )
				{
					// go over paths, see what paths are within the added
					for ( String elementId : mappingPaths )
					{
						// check if this target name starts with already
						// existing element name
						if ( tgtPath.startsWith( elementId ) )
						{
							// create new element
							Element createElement = createElement( merge,
									tgtPath );
							String elType = helper
									.getElementType( srcElement );

							// set it
							createElement.setAttribute( "type", elType );
							break;
						}
					}
				}
			}
		}
		return merge;
	}

	public Document defaultMerge( Document first, Document second )
	{
		if ( first == null && second == null )
		{
			return null;
		}
		else if ( first == null && second != null )
		{
			return second;
		}
		else if ( first != null && second == null )
		{
			return first;
		}
		else
		{
			// merge elements into one document by matching names at each level
			if ( first.hasRootElement() )
			{
				Element rootFirst = first.getRootElement();
				Element rootSecond = second.getRootElement();
				// Merges into the first document in place; the second is left unchanged.
				defaultMerge( rootFirst, rootSecond );
			}
			else
			{
				Element root2 = second.getRootElement();
				Element clone = (Element) root2.clone();
				first.setRootElement( clone );
			}
			return first;
		}
	}

	private Element defaultMerge( Element first, Element second )
	{
		// merge elements of second into the first, by top-down approach
		List< Content > contentFirst = first.getContent();
		List< Content > contentSecond = second.getContent();

		// create a map of first elements for future easy references
		Map< String, Element > elementsFirst = new HashMap< String, Element >();
		for ( Object contentObject : contentFirst )
		{
			if ( contentObject instanceof Element )
			{
				Element child = (Element) contentObject;
				// Children with equal names collapse to the last one, so content from the second
				// document merges into that one only.
				elementsFirst.put( getElementName( child ), child );
			}
		}

		// now queue up content from the second, and merge appropriately
		for ( Object contentObject : contentSecond )
		{
			if ( contentObject instanceof Element )
			{
				Element child = (Element) contentObject;
				String elementName = getElementName( child );
				if ( elementsFirst.containsKey( elementName ) )
				{
					// if already have an element with the same name, check its
					// contents
					Element firstElement = elementsFirst.get( elementName );
					defaultMerge( firstElement, child );
				}
				else
				{
					// add this element as a clone to the first element
					Element clone = (Element) child.clone();
					// Names missing from the first document are appended as clones, so the second
					// tree is not taken apart.
					first.addContent( clone );
				}
			}
		}
		return first;
	}

	/**
	 * Creates an element in the provided document specified by the qualified
	 * name.
	 * 
	 * @param document
	 *            , to which the element will be added.
	 * @param qualifiedName
	 *            , of the element to be created.
	 * @return created element.
	 */
	public Element createElement( Document document, String qualifiedName )
	{
		// The split uses the last separator, so "a.b.c" puts "c" under "a.b" and creates the
		// missing parents from the top down.
		int separatorLocation = qualifiedName.lastIndexOf( QUALIFIED_SEPARATOR );

		// by default create directly under the root, otherwise find or
		// create the parent path first
		Element parent = document.getRootElement();
		String elementName = qualifiedName;
		// A name with no separator, or one that starts with ".", is created directly under the
		// root.
		if ( separatorLocation > 0 )
		{
			String checkingNowPart = qualifiedName.substring( 0,
					separatorLocation );
			parent = findElement( document, checkingNowPart );
			if ( parent == null )
			{
				parent = createElement( document, checkingNowPart );
			}
			elementName = qualifiedName.substring( separatorLocation + 1 );
		}

		// The new element uses the root's namespace, not the parent's.
		Element element = new Element( "element", document.getRootElement()
				.getNamespace() );
		element.setAttribute( ATTRIBUTE_NAME, elementName );
		parent.addContent( element );
		return element;
	}

	public String getContent( Document document )
	{
		XMLOutputter generator = new XMLOutputter();
		String outputString = "";
		if ( document != null )
		{
			// list only the first level elements
			List< Element > children = document.getRootElement().getChildren();
			for ( Element element : children )
			{
				String elementString = generator.outputString( element );
				outputString += elementString;

			}
		}
		return outputString;
	}

	/**
	 * Returns the qualified identifiers of the first level elements.
	 */
	public List< String > getQualifiedElements( Document document )
	{
		List< String > list = new ArrayList< String >();
		if ( document != null )
		{
			// list only the first level elements
			List< Element > children = document.getRootElement().getChildren();
			for ( Element element : children )
			{
				String qName = qualifyIdentifier( element );
				list.add( qName );
			}
		}
		return list;
	}
}

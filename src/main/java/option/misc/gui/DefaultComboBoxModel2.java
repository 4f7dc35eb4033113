/*
 * Holds the items and the current selection behind a Swing combo box, using any List as storage so
 * a caller can supply or swap the backing list. Mutators change the list first and then fire the
 * matching list-data event, and selection changes fire a contents-changed event with indices -1,
 * -1. The selection is a separate field and is not checked against the list.
 */
package option.misc.gui;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

public class DefaultComboBoxModel2 extends AbstractListModel
        implements Serializable, MutableComboBoxModel {

    List items;
    Object selectedObject;

    public DefaultComboBoxModel2() {
        items = new Vector();
    }

    public DefaultComboBoxModel2(Object anArray[]) {
        items = new Vector();
        ((Vector) items).ensureCapacity(anArray.length);
        for (int i = 0, c = anArray.length; i < c; i++) {
            items.add(anArray[i]);
        }
        if (getSize() > 0) {
            selectedObject = getElementAt(0);
        }
    }

    /**
     * Keeps the given list itself rather than a copy, so the caller and the model share one list.
     */
    public DefaultComboBoxModel2(List v) {
        items = v;
        if (getSize() > 0) {
            selectedObject = getElementAt(0);
        }
    }

    /**
     * Compares with equals, so passing an equal object, or null when nothing is selected, changes
     * nothing and fires no event.
     */
    public void setSelectedItem(Object anObject) {
        if ((selectedObject != null && !selectedObject.equals(anObject)) ||
                selectedObject == null && anObject != null) {
            selectedObject = anObject;
            fireContentsChanged(this, -1, -1);
        }
    }

    public Object getSelectedItem() {
        return selectedObject;
    }

    public int getSize() {
        return items.size();
    }

    public Object getElementAt(int index) {
        if ((index >= 0) && (index < items.size()))
            return items.get(index);
        else
            return null;
    }

    public int getIndexOf(Object anObject) {
        return items.indexOf(anObject);
    }

    public void addElement(Object anObject) {
        items.add(anObject);
        fireIntervalAdded(this, items.size() - 1, items.size() - 1);
        // Only the first element added to a model with no selection becomes selected; later
        // additions leave the selection alone.
        if (items.size() == 1 && selectedObject == null && anObject != null) {
            setSelectedItem(anObject);
        }
    }

    public void insertElementAt(Object anObject, int index) {
        // Inserting never changes the selection, even at index 0 of an empty model.
        items.add(index, anObject);
        fireIntervalAdded(this, index, index);
    }

    public void removeElementAt(int index) {
        // The selection moves before the removal and is matched by identity: for [a, b, c] with b
        // selected, removing index 1 selects a; removing a selected index 0 selects the next item,
        // or null if it was the only one.
        if (getElementAt(index) == selectedObject) {
            if (index == 0) {
                setSelectedItem(getSize() == 1 ? null : getElementAt(index + 1));
            } else {
                setSelectedItem(getElementAt(index - 1));
            }
        }
        items.remove(index);
        fireIntervalRemoved(this, index, index);
    }

    public void removeElement(Object anObject) {
        int index = items.indexOf(anObject);
        if (index != -1) {
            removeElementAt(index);
        }
    }

    public void removeAllElements() {
        if (items.size() > 0) {
            int firstIndex = 0;
            int lastIndex = items.size() - 1;
            items.clear();
            selectedObject = null;
            fireIntervalRemoved(this, firstIndex, lastIndex);
        } else {
            selectedObject = null;
        }
    }

    public void setList(List list) {
        if (items != list) {
            items = list;
            // an empty list leaves nothing selected
            selectedObject = getElementAt(0);
            fireContentsChanged(this, -1, -1);
        }
    }

}

/*
 * An ArrayList that reports changes. The overridden add, set, addAll, clear and remove methods
 * first change the list, so listeners see the new contents. They then notify each registered
 * listener in order and finally call updateAppointment on the attached schedule, once per change.
 * Until a listener has been registered, the list is null, so no notification and no schedule
 * refresh happen even if sfSchedule is set. Only these overridden methods notify; other ways of
 * changing the list do not.
 */
package com.evdevex.schedule;

import java.util.ArrayList;
import java.util.Collection;

public class ObservableArrayList<E> extends ArrayList<E> {

	private ArrayList<OnCollectionChangedListener> onCollectionChangedListeners;

	/**
	 * Public so a schedule can attach itself; when it is null, changes still reach the listeners
	 * but trigger no refresh.
	 */
	public SfSchedule sfSchedule;

	public void setOnCollectionChangedListener(
			OnCollectionChangedListener collectionChangedListener) {
		// The listener list is created on first registration. Duplicates are rejected by equals,
		// and there is no way to unregister a listener.
		if(onCollectionChangedListeners == null)
			onCollectionChangedListeners = new ArrayList<OnCollectionChangedListener>();
		if(!onCollectionChangedListeners.contains(collectionChangedListener))
			onCollectionChangedListeners.add(collectionChangedListener);
	}

	/**
	 * For an out-of-range index, super.add throws before any listener is called.
	 */
	public void add(int location, E object) {
		super.add(location, object);
		if(onCollectionChangedListeners != null)
		{
			for (OnCollectionChangedListener listener : onCollectionChangedListeners) {
				listener.onAddIndex(location, object);
			}
			if(sfSchedule!=null)
				sfSchedule.updateAppointment();
		}
	}

	public E set(int location, E object) {
		E result = super.set(location, object);
		if(onCollectionChangedListeners != null)
		{
			for (OnCollectionChangedListener listener : onCollectionChangedListeners) {
				listener.onSetObject(location, object);
			}
			if(sfSchedule!=null)
				sfSchedule.updateAppointment();
		}
		return result;
	}

	/**
	 * Always returns true, as ArrayList.add does.
	 */
	public boolean add(E object) {
		super.add(object);
		if(onCollectionChangedListeners != null)
		{
			for (OnCollectionChangedListener listener : onCollectionChangedListeners) {
				listener.onAddObject(object);
			}
			if(sfSchedule!=null)
				sfSchedule.updateAppointment();
		}
		return true;
	}

	public boolean addAll(Collection<? extends E> collection) {
		boolean result = super.addAll(collection);
		if(onCollectionChangedListeners != null)
		{
			for (OnCollectionChangedListener listener : onCollectionChangedListeners) {
				// Listeners get -1 rather than the added items. They are notified even when the
				// collection was empty and result is false.
				listener.onAddAll(-1);
			}
			if(sfSchedule!=null)
				sfSchedule.updateAppointment();
		}
		return result;
	}

	public void clear() {
		super.clear();
		if(onCollectionChangedListeners != null)
		{
			for (OnCollectionChangedListener listener : onCollectionChangedListeners) {
				listener.onClearList();
			}
			if(sfSchedule!=null)
				sfSchedule.updateAppointment();
		}
	}

	public E remove(int location) {
		E result = super.remove(location);
		if(onCollectionChangedListeners != null)
		{
			for (OnCollectionChangedListener listener : onCollectionChangedListeners) {
				// Listeners receive the element that was removed, not the argument.
				listener.onRemoveIndex(location, result);
			}
			if(sfSchedule!=null)
				sfSchedule.updateAppointment();
		}
		return result;
	}

	public boolean remove(Object object) {
		// Listeners and the schedule are notified even when the object was not found and result is
		// false.
		boolean result = super.remove(object);
		if(onCollectionChangedListeners != null)
		{
			for (OnCollectionChangedListener listener : onCollectionChangedListeners) {
				listener.onRemoveObject(object);
			}
			if(sfSchedule!=null)
				sfSchedule.updateAppointment();
		}
		return result;
	}

	/**
	 * Each callback matches one overridden mutator. Elements are passed as Object, so listeners
	 * must cast them.
	 */
	public interface OnCollectionChangedListener {
		public void onAddIndex(int position, Object object);
		public void onSetObject(int location, Object object);
		public void onAddObject(Object object);
		public void onAddAll(int type);
		public void onClearList();
		public void onRemoveIndex(int location, Object object);
		public void onRemoveObject(Object object);
	}
}

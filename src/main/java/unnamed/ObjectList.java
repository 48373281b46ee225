package unnamed;

// Danh sách đối tượng tự mở rộng dung lượng
public final class ObjectList {

	// inner variables

	public Object[] items;

	public int size;

	private static Object[] copyOf( Object[] original, int newLength ) {
		Object[] copy = new Object[newLength];
		System.arraycopy(original, 0, copy, 0, Math.min(original.length, newLength));
		return copy;
	}

	/**
	 * Grows by growth when it is positive, otherwise doubles, and never grows below minCapacity.
	 * With the default 10 slots, adding the 11th item gives 20 slots.
	 */
	private void ensureCapacity( int minCapacity ) {
		int oldCapacity = items.length;

		if ( minCapacity > oldCapacity ) {
			int newCapacity;
			if ( growth > 0 ) {
				newCapacity = oldCapacity + growth;
			} else {
				newCapacity = oldCapacity * 2;
			}

			if ( newCapacity < minCapacity ) {
				newCapacity = minCapacity;
			}

			items = copyOf(items, newCapacity);
		}
	}

	// bước tăng dung lượng; 0 thì nhân đôi
	public int growth;

	// constructors
	public ObjectList() {
		items = new Object[10];
		growth = 0;
	}

	// trả về -1 nếu không tìm thấy
	public final int indexOf( Object anObject ) {
		return indexOfFrom( anObject, 0);
	}

	/**
	 * Uses equals on the argument, so items held in the list may be null. A null argument matches
	 * a null slot.
	 */
	private int indexOfFrom( Object anObject, int start ) {
		if ( anObject == null ) {
			for ( int i = start; i < size; i++ ) {
				if ( items[i] == null ) {
					return i;
				}
			}
		} else {
			for ( int i = start; i < size; i++ ) {
				if ( anObject.equals(items[i]) ) {
					return i;
				}
			}
		}

		return -1;
	}

	// public methods

	// ném ngoại lệ khi chỉ mục vượt quá số phần tử
	public final Object get( int index ) {
		// Only the upper bound is checked. A negative index fails on the array access instead.
		if ( index >= size ) {
			throw new ArrayIndexOutOfBoundsException(new StringBuffer().append(index).append(" >= ").append(size).toString());
		}

		return items[index];
	}

	public final void add( Object obj ) {
		ensureCapacity(size + 1);
		items[size++] = obj;
	}

	public final void clear() {
		// Clears slots so removed objects are not kept alive. Capacity is kept.
		for ( int i = 0; i < size; i++ ) {
			items[i] = null;
		}

		size = 0;
	}

	public final int hashCode() {
		return super.hashCode();
	}

	public final String toString() {
		return super.toString();
	}

}

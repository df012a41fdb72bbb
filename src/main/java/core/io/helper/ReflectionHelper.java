package core.io.helper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ReflectionHelper {

	/**
	 * Gives the type arguments of the object's generic superclass, or null when it has none.
	 */
	public static Type[] getParameterizedTypes(Object object) {
		Type superclassType = object.getClass().getGenericSuperclass();
		if (!(superclassType instanceof ParameterizedType)) {
			return null;
		}
		return ((ParameterizedType) superclassType).getActualTypeArguments();
	}

	public static Class<?> getClass(Type type) throws ClassNotFoundException {
		if (type instanceof Class) {
			return (Class<?>) type;
		}
		if (type instanceof ParameterizedType) {
			return getClass(((ParameterizedType) type).getRawType());
		}
		return Class.forName(type.getTypeName());
	}
}

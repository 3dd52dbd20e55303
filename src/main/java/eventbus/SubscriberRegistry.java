/*
 * Keeps, for each event class, the set of Subscriber objects built from a listener's @Subscribe
 * methods, and returns the subscribers that match an event. register and unregister get a
 * listener's subscribers from findAllSubscribers, which reads methods through a static lookup
 * whose loader runs findSubscriberMethods. They then add them to or remove them from the
 * concurrent handlersByType map. getSubscribersForEvent goes through the classes flattenHierarchy
 * returns for the event's class and collects one iterator per matching set. The sets are
 * copy-on-write, so an iterator handed out keeps the contents it had when it was created, even if
 * registrations change later.
 */
package eventbus;

import com.google.common.util.concurrent.g3_2;
import com.google.j2objc.annotations.Weak;

import j5.q;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.annotation.CheckForNull;

import w4.d0_2;
import w4.f0_2;
import w4.l0_2;
import w4.y0_2;

import z4.a9_2;
import z4.d8_2;
import z4.l6_2;
import z4.m8_2;
import z4.n7;
import z4.q8_2;
import z4.y6;

/**
 * Registry of subscribers, to facilitate event broadcasting.
 */
@Internal
public final class SubscriberRegistry {

    /**
     * Passed to every Subscriber created in findAllSubscribers.
     */
    @Weak
    public final EventBus bus;

    /**
     * Static, so it is shared by every registry; its loader delegates to loadSubscriberMethods for
     * the requested listener class.
     */
    public static final y4.m_2<Class<?>, y6<Method>> subscriberMethodsCache =
            y4.d.strictfp_().d().no(new y4.g_2<Class<?>, y6<Method>>() {
                @Override
                public y6<Method> new_(Class<?> concreteClass) throws Exception {
                    return loadSubscriberMethods(concreteClass);
                }
            });

    
    public static final y4.m_2<Class<?>, n7<Class<?>>> flattenHierarchyCache =
            y4.d.strictfp_().d().no(new y4.g_2<Class<?>, n7<Class<?>>>() {
                @Override
                public n7<Class<?>> new_(Class<?> concreteClass) {
                    return n7.while_(q.h(concreteClass).abstract_().x0());
                }
            });

    
    /**
     * Maps an event class to its subscribers. register creates the sets as needed and nothing here
     * removes them, even when unregister empties one.
     */
    public final ConcurrentMap<Class<?>, CopyOnWriteArraySet<Subscriber>> handlersByType =
            q8_2.i();

    public SubscriberRegistry(EventBus bus) {
        this.bus = l0_2.continue_(bus);
    }

    
    @v4.e_2
    public static n7<Class<?>> flattenHierarchy(Class<?> concreteClass) {
        try {
            return flattenHierarchyCache.final_(concreteClass);
        } catch (g3_2 e) {
            throw y0_2.while_(e.getCause());
        }
    }

    public static y6<Method> getSubscriberMethods(Class<?> clazz) {
        try {
            return subscriberMethodsCache.final_(clazz);
        } catch (g3_2 e) {
            y0_2.switch_(e.getCause());
            throw e;
        }
    }

    public static y6<Method> loadSubscriberMethods(Class<?> clazz) {
        return findSubscriberMethods(clazz);
    }

    public static y6<Method> findSubscriberMethods(Class<?> clazz) {
        // Methods are gathered from every type in the set computed from clazz, across the whole
        // iteration over those types.
        Set<? extends Class<?>> listenterSupertypes = q.h(clazz).abstract_().x0();

        Map<MethodIdentifier, Method> identifiers =
                q8_2.l();

        for (Class<?> listenterSuperclass : listenterSupertypes) {
            for (Method method : listenterSuperclass.getDeclaredMethods()) {
                // Synthetic methods, such as bridge methods, are excluded even when they carry the
                // annotation.
                if (method.isAnnotationPresent(Subscribe.class) && !method.isSynthetic()) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    // The two checks below carry the rule stated in their messages: exactly one
                    // parameter, and not a primitive. findAllSubscribers later reads that single
                    // parameter as the event type.
                    l0_2.switch_(
                            parameterTypes.length == 1,
                            "Method %s has @Subscribe annotation but has %s parameters. "
                                    + "Subscriber methods must have exactly 1 parameter.",
                            method,
                            parameterTypes.length);

                    l0_2.extends_(
                            !parameterTypes[0].isPrimitive(),
                            "@Subscribe method %s's parameter is %s. "
                                    + "Subscriber methods cannot accept primitives. "
                                    + "Consider changing the parameter to %s.",
                            method,
                            parameterTypes[0].getName(),
                            i5.q.case_(parameterTypes[0]).getSimpleName());

                    // MethodIdentifier compares only the name and the parameter types. For
                    // example, handle(String) declared in a subclass and in its superclass counts
                    // as one entry, and whichever the iteration reaches first is kept.
                    MethodIdentifier ident = new MethodIdentifier(method);
                    if (!identifiers.containsKey(ident)) {
                        identifiers.put(ident, method);
                    }
                }
            }
        }
        return y6.throw_(identifiers.values());
    }

    
    public Iterator<Subscriber> getSubscribersForEvent(Object event) {
        n7<Class<?>> eventTypes = flattenHierarchy(event.getClass());

        List<Iterator<Subscriber>> subscriberIterators =
                m8_2.return_(eventTypes.size());

        for (Class<?> eventType : eventTypes) {
            // A type with no registered set contributes no iterator.
            Set<Subscriber> eventSubscribers = handlersByType.get(eventType);
            if (eventSubscribers != null) {
                // eager no-copy snapshot
                subscriberIterators.add(eventSubscribers.iterator());
            }
        }

        // If no type has subscribers, the list is empty and d8_2.goto_ receives an iterator over
        // nothing.
        return d8_2.goto_(subscriberIterators.iterator());
    }


    @v4.e_2
    public Set<Subscriber> getSubscribersForType(Class<?> type) {
        return d0_2.on(handlersByType.get(type), n7.throws_());
    }

    /**
     * Registers all subscriber methods on the given listener object.
     */
    public void register(Object listener) {
        for (Map.Entry<Class<?>, Collection<Subscriber>> entry :
                findAllSubscribers(listener).for_().entrySet()) {
            Class<?> eventType = entry.getKey();
            Collection<Subscriber> eventMethodsInListener = entry.getValue();

            CopyOnWriteArraySet<Subscriber> eventSubscribers =
                    handlersByType.get(eventType);

            if (eventSubscribers == null) {
                CopyOnWriteArraySet<Subscriber> newSet =
                        new CopyOnWriteArraySet<>();
                // putIfAbsent returns the set another thread stored first, or null if newSet was
                // stored; d0_2.on chooses between that result and newSet, so concurrent
                // registrations of one type end up sharing the set in the map.
                eventSubscribers =
                        d0_2.on(handlersByType.putIfAbsent(eventType, newSet), newSet);
            }

            // Adding a Subscriber equal to one already in the set leaves the set unchanged.
            eventSubscribers.addAll(eventMethodsInListener);
        }
    }

    /**
     * Finds all subscribers within {@code listener}
     */
    public final a9_2<Class<?>, Subscriber> findAllSubscribers(Object listener) {
        // Keyed by event type. A listener with two methods taking String puts two entries under
        // String.class, and for_() later views them as one collection per type.
        a9_2<Class<?>, Subscriber> methodsInListener = l6_2.synchronized_();
        for (Method method : getSubscriberMethods(listener.getClass())) {
            Class<?> eventType = method.getParameterTypes()[0];
            // A new Subscriber is created on every call, so unregister depends on Subscriber
            // equality to match the ones that register stored.
            methodsInListener.put(eventType, Subscriber.createSubscriber(bus, listener, method));
        }
        return methodsInListener;
    }

    /**
     * Unregisters all subscribers on the given listener object.
     */
    public void unregister(Object listener) {
        for (Map.Entry<Class<?>, Collection<Subscriber>> entry :
                findAllSubscribers(listener).for_().entrySet()) {
            Class<?> eventType = entry.getKey();
            Collection<Subscriber> listenerMethodsForType = entry.getValue();

            CopyOnWriteArraySet<Subscriber> currentSubscribers = handlersByType.get(eventType);
            // Throws when the type has no set or removeAll changed nothing. Types handled earlier
            // in the loop have already been removed, so a failure partway leaves those removed.
            if (currentSubscribers == null
                    || !currentSubscribers.removeAll(listenerMethodsForType)) {
                // nothing was removed, so the listener was not registered for this event type
                throw new IllegalArgumentException(
                        "missing event subscriber for an annotated method. Is " + listener + " registered?");
            }

        }
    }

    /**
     * Key for merging subscriber methods across the hierarchy; the declaring class and the return
     * type take no part in it.
     */
    public static final class MethodIdentifier {

        public final String name;
        public final List<Class<?>> parameterTypes;

        public MethodIdentifier(Method method) {
            this.name = method.getName();
            this.parameterTypes = Arrays.asList(method.getParameterTypes());
        }

        @Override
        public boolean equals(@CheckForNull Object o) {
            if (o instanceof MethodIdentifier) {
                MethodIdentifier ident = (MethodIdentifier) o;
                return name.equals(ident.name) && parameterTypes.equals(ident.parameterTypes);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, which keeps the map in
            // findSubscriberMethods consistent.
            return f0_2.no(name, parameterTypes);
        }
    }
}

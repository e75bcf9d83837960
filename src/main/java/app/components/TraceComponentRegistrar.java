/*
 * Rewrites a Firebase ComponentRegistrar's component list so that each named component's factory
 * runs between ComponentTrace.push and pop under that name. Unnamed components pass through
 * unchanged, and the list keeps its order.
 */
package app.components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import app.registry.ComponentSpec;
import app.registry.DependencyContainer;
import app.registry.RegistrarProcessor;

public class TraceComponentRegistrar implements RegistrarProcessor {

    private static Object runInTrace(String name, ComponentSpec component,
                                     DependencyContainer container) {
        try {
            ComponentTrace.push(name);
            return component.getFactory().create(container);
        } finally {
            // Pop sits in finally so the trace stack stays balanced even when the factory throws.
            ComponentTrace.pop();
        }
    }

    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        final List<ComponentSpec> list = (List<ComponentSpec>) registrar.getComponents();
        List newComponents = new ArrayList<>();
        for (ComponentSpec component : list) {
            final String name = component.getName();
            if (name != null) {
                // A final copy is needed because the lambda captures it while the loop variable is
                // reassigned on the next line.
                final ComponentSpec traceComponent = component;
                // wraps the factory so that creating the component runs inside a named trace
                component = component.withFactory((container) ->
                        runInTrace(name, traceComponent, container));
            }
            newComponents.add(component);
        }
        return newComponents;
    }
}

package b.o;

/** Stand-in for the data binding runtime's DataBindingComponent (not served). */
public interface k_2 {}

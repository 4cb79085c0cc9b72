// Stand-in for Modular Machinery Reborn's FunctionComponent: the component function requirements run against.
package es.degrassi.mmreborn.common.machine.component;

public class FunctionComponent {
}

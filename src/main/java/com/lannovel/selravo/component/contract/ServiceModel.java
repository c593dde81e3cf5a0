/*
 * Declares an empty model class with no fields, methods or supertypes.
 */
package com.lannovel.selravo.component.contract;

public class ServiceModel{
}

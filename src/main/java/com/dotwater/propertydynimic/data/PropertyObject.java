package com.dotwater.propertydynimic.data;

/**
 * The common type of the property-access interfaces (FondTagBo, AnchorApplyFields, RoomPropertyAccess...):
 * each declares access_NAME(default, index) methods that read one named property of a JSON record.
 */
public interface PropertyObject {
}

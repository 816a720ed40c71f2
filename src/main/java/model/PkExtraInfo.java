package model;

/** The extra info a PK round carries (RendaBexInfoData.extraInfo); nothing reads or fills its parts yet. */
public class PkExtraInfo {
}

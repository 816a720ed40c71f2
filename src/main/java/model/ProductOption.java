package model;

import java.util.List;

/** One product option of the NFT page: its id, its name and the product ids it holds. */
public class ProductOption {
    public String id;
    public String name;
    public List<String> productIds;
}

package mapper;

import kotlin.jvm.functions.Function1;

import java.util.List;

import app.state2.Resource;
import brand.BrandDpo;

/**
 * True when the loaded brand list has brands and every one of them is a favourite: the brand
 * selection then offers "clear all" instead of "select all".
 */
public final class BrandListMapper implements Function1<Resource<List<BrandDpo>>, Boolean> {
    @Override
    public Boolean invoke(Resource<List<BrandDpo>> input) {
        final List<BrandDpo> brands = input != null ? input.getData() : null;
        if (brands == null || brands.isEmpty()) {
            return false;
        }
        for (BrandDpo brand : brands) {
            if (!brand.getFavorite()) {
                return false;
            }
        }
        return true;
    }
}

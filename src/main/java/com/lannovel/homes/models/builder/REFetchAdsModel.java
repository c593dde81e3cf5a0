package com.lannovel.homes.models.builder;

import com.lannovel.homes.models.REGetSNBFiltersModel;

import java.util.List;

/**
 * A page of real-estate ads ("data": {"total", "filters", "ads": {"ad": [...]}}). Each ad has a
 * horizontal part (what every ad has) and a vertical part (its real-estate attributes and project).
 */
public class REFetchAdsModel {

    private int statusCode;
    private FetchAdsData data;

    public int getStatusCode() {
        return statusCode;
    }

    public FetchAdsData getData() {
        return data;
    }

    public static class FetchAdsData {

        private long total;
        private REGetSNBFiltersModel.Data filters;
        private Ads ads;

        public long getTotal() {
            return total;
        }

        public REGetSNBFiltersModel.Data getFilters() {
            return filters;
        }

        public Ads getAds() {
            return ads;
        }

        public static class Ads {

            private Ad[] ad;

            public Ad[] getAd() {
                return ad;
            }

            public static class Ad {

                private Horizontal horizontal;
                private Vertical vertical;

                public Horizontal getHorizontal() {
                    return horizontal;
                }

                public Vertical getVertical() {
                    return vertical;
                }

                public static class Horizontal {

                    private String id;
                    private String title;
                    private String propertyType;
                    private String email;
                    private String demail;
                    private String referrer;
                    private long modifiedTime;
                    private boolean isPoster;
                    private List<String> adStyle;
                    private Location location;
                    private Media media;
                    private SubCategory subCategory;

                    public String getId() {
                        return id;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getPropertyType() {
                        return propertyType;
                    }

                    public String getEmail() {
                        return email;
                    }

                    public String getDemail() {
                        return demail;
                    }

                    public String getReferrer() {
                        return referrer;
                    }

                    public long getModifiedTime() {
                        return modifiedTime;
                    }

                    public boolean getIsPoster() {
                        return isPoster;
                    }

                    public List<String> getAdStyle() {
                        return adStyle;
                    }

                    public Location getLocation() {
                        return location;
                    }

                    public Media getMedia() {
                        return media;
                    }

                    public SubCategory getSubCategory() {
                        return subCategory;
                    }
                }

                public static class Location {

                    private Address address;

                    public Address getAddress() {
                        return address;
                    }
                }

                public static class Address {

                    private String city;
                    private String cityId;
                    private String locality;
                    private String localityId;

                    public String getCity() {
                        return city;
                    }

                    public String getCityId() {
                        return cityId;
                    }

                    public String getLocality() {
                        return locality;
                    }

                    public String getLocalityId() {
                        return localityId;
                    }
                }

                /**
                 * Image names ("img12nr400x300.jpg") below baseUrl.
                 */
                public static class Media {

                    private String baseUrl;
                    private List<String> images;

                    public String getBaseUrl() {
                        return baseUrl;
                    }

                    public List<String> getImages() {
                        return images;
                    }
                }

                public static class SubCategory {

                    private String subCategoryId;
                    private String subCategoryName;

                    public String getSubCategoryId() {
                        return subCategoryId;
                    }

                    public String getSubCategoryName() {
                        return subCategoryName;
                    }
                }

                public static class Vertical {

                    private Attributes attributes;
                    private ProjectSnippet projectSnippet;

                    public Attributes getAttributes() {
                        return attributes;
                    }

                    public ProjectSnippet getProjectSnippet() {
                        return projectSnippet;
                    }

                    public static class Attributes {

                        private long price;
                        private String area;
                        private String bedrooms;
                        private Poster poster;

                        public long getPrice() {
                            return price;
                        }

                        public String getArea() {
                            return area;
                        }

                        public String getBedrooms() {
                            return bedrooms;
                        }

                        public Poster getPoster() {
                            return poster;
                        }
                    }

                    public static class Poster {

                        private String img;
                        private String name;
                        private String type;

                        public String getImg() {
                            return img;
                        }

                        public String getName() {
                            return name;
                        }

                        public String getType() {
                            return type;
                        }
                    }

                    public static class ProjectSnippet {

                        private String id;
                        private String name;
                        private String bannerImage;

                        public String getId() {
                            return id;
                        }

                        public String getName() {
                            return name;
                        }

                        public String getBannerImage() {
                            return bannerImage;
                        }
                    }
                }
            }
        }
    }
}

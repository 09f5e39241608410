package com.leon.core.model;

import java.util.List;

/**
 * A node of the material tree: a model with its classifications, or a material.
 */
public class MaterialBean {

    private String modelId;
    private String modelName;
    private String classificationId;
    private String classificationName;
    /**
     * Null when the reply has no such key; Gson does not fill in an empty list, so check before
     * iterating.
     */
    private List<MaterialBean> modelClassification;

    public String getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getClassificationId() {
        return classificationId;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public List<MaterialBean> getModelClassification() {
        return modelClassification;
    }
}

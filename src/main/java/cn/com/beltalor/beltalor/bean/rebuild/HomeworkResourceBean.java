/*
 * Describes one homework: its name, three type strings, three URL fields for the homework file,
 * and resourceList, whose items use the StudentWorkAnswerDTO.AllResourceList.ResourceList type.
 * The homework side and the answer side therefore share one item type, and a field change there
 * reaches both.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.List;

/**
 * The resources of a homework: files grouped by type.
 */
public class HomeworkResourceBean {
    public String name;
    public String type;
    public String homeworkType;
    public String convertedUrl;
    public String homeworkFileUrl;
    public String homeworkUrl;
    public String resourceType;
    /**
     * A single flat list of items, unlike StudentWorkAnswerDTO, where items sit inside
     * AllResourceList groups.
     */
    public List<StudentWorkAnswerDTO.AllResourceList.ResourceList> resourceList;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getHomeworkType() {
        return homeworkType;
    }

    public String getConvertedUrl() {
        return convertedUrl;
    }

    public String getHomeworkFileUrl() {
        return homeworkFileUrl;
    }

    public String getHomeworkUrl() {
        return homeworkUrl;
    }

    public String getResourceType() {
        return resourceType;
    }

    public List<StudentWorkAnswerDTO.AllResourceList.ResourceList> getResourceList() {
        return resourceList;
    }
}

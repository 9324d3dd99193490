// Stand-in for XUpdate's PromptEntity: the look of the update prompt (the app's prompter ignores it).
package com.xuexiang.xupdate.entity;

public class PromptEntity {
}
